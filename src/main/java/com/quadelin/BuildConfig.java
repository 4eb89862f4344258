package com.quadelin;

/**
 * The build's settings. SERVER_URL is the app's backend: the stand-in server of stubs/
 * (com.quadelin.stub.BackendServer) on this machine.
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.quadelin.camera";
  public static final String CONTENT_APP_KEY = "quadelin-camera";
  public static final int SERVER_PORT = Integer.getInteger("quadelin.server.port", 18080);
  public static final String SERVER_URL = "http://127.0.0.1:" + SERVER_PORT + "/";

  private BuildConfig() {}
}
