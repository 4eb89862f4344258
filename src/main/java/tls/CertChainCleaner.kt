package tls

import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Turns a presented certificate chain into a cleaned certificate chain.
 */
abstract class CertChainCleaner {
  /**
   * Returns a cleaned chain for `chain`.
   *
   * @param chain An ordered list of the certificates in the presented trust chain.
   * @throws SSLPeerUnverifiedException If the certificate chain is unverifiable.
   */
  @Throws(SSLPeerUnverifiedException::class)
  abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>
}
