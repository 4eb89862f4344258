package events

/**
 * Posted on greenrobot's default EventBus when the paywall or the retain offer closes;
 * LaunchFragment.requestRetain goes on with the launch when it receives one.
 */
class EventMessage
