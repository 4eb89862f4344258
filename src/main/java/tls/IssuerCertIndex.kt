package tls

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import javax.security.auth.x500.X500Principal
import okhttp3.internal.tls.TrustRootIndex

/**
 * Builds a [TrustRootIndex] from a collection of CA certificates.
 *
 * Instances of this class map from an issuer principal name to a set of CA certificates with that
 * subject principal name.
 */
class IssuerCertIndex(vararg caCerts: X509Certificate) : TrustRootIndex {

  val certsByIssuer: LinkedHashMap<X500Principal, MutableSet<X509Certificate>> = LinkedHashMap()

  init {
    for (caCert in caCerts) {
      // Group by subject so CAs with the same name but different keys are all kept.
      certsByIssuer.getOrPut(caCert.subjectX500Principal) { mutableSetOf() }
          .add(caCert)
    }
  }

  /**
   * Several CAs may share one subject name, so the issuer name alone is not enough. Any verify
   * failure rejects that CA, and null means none signed cert.
   */
  override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
    val issuer = cert.issuerX500Principal
    return certsByIssuer[issuer]?.firstOrNull { caCert ->
      try {
        cert.verify(caCert.publicKey)
        true
      } catch (_: Exception) {
        false
      }
    }
  }

  override fun equals(other: Any?): Boolean {
    return other === this || other is IssuerCertIndex && other.certsByIssuer == certsByIssuer
  }

  override fun hashCode(): Int {
    return certsByIssuer.hashCode()
  }
}
