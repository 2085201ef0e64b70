/*
 * Checks that a CustomTrustManager built from a KeyStore holding a single CA entry accepts a
 * server chain whose leaf certificate is in its validity period, and rejects one whose leaf has
 * expired. The certificates are PEM text constants, parsed by cert() on each use. Both chains are
 * checked against the same store, so the outcome depends only on the leaf.
 */
package io.norvaza.core.certificate

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import org.junit.Assert.assertThrows
import org.junit.Test

/** The bundled store holds a CA that signed a server certificate valid until 2119 and one that expired in 2021. */
class CustomTrustManagerTest {

    /**
     * Throws if the text is not a certificate, and the cast fails for any type other than X.509.
     */
    private fun cert(pem: String) =
        CertificateFactory.getInstance("X.509").generateCertificate(pem.byteInputStream()) as X509Certificate

    @Test
    fun theBundledStoreTrustsItsServersOnlyWhileTheirCertificatesAreValid() {
        val ca = cert(CA)
        // A KeyStore has to be loaded before entries can be set; load(null) gives an empty store.
        val store = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(null)
            setCertificateEntry("ca", ca)
        }
        val trustManager = CustomTrustManager(store)

        // The chain is leaf first, then the CA, and the test passes only if this call returns
        // without throwing.
        trustManager.checkServerTrusted(arrayOf(cert(VALID), ca), "ECDHE_ECDSA")
        // Also passes for any subclass of CertificateException, so it does not check which
        // validity problem was reported.
        assertThrows(CertificateException::class.java) {
            trustManager.checkServerTrusted(arrayOf(cert(EXPIRED), ca), "ECDHE_ECDSA")
        }
    }

    companion object {
        /**
         * PEM text in a raw string; the text before the BEGIN line is left for CertificateFactory
         * to skip.
         */
        private const val CA = """
-----BEGIN CERTIFICATE-----
MIIBNjCB3qADAgECAgEBMAoGCCqGSM49BAMCMBIxEDAOBgNVBAMMB1Rlc3QgQ0Ew
IBcNMjAwMTAxMDAwMDAwWhgPMjExOTAxMDEwMDAwMDBaMBIxEDAOBgNVBAMMB1Rl
c3QgQ0EwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAASpZagRaLHHuQXafQ0ykyHi
4sLehMi1nLQ4ZNzdqncbTv62Vbl+E57CBLWZyZiq6C7xivSIGB6NpMxBmAeeocs3
oyMwITAPBgNVHRMBAf8EBTADAQH/MA4GA1UdDwEB/wQEAwIBBjAKBggqhkjOPQQD
AgNHADBEAiAhYTo7w6KDuBVMFLpOF4m9vHI5W4owhvGNYdl579JAdgIgDU3v4eLE
sCtMKh5cpiZXY6xjbLmIHe73PS7oCO8EnUg=
-----END CERTIFICATE-----
"""

        private const val VALID = """
-----BEGIN CERTIFICATE-----
MIIBFzCBv6ADAgECAgECMAoGCCqGSM49BAMCMBIxEDAOBgNVBAMMB1Rlc3QgQ0Ew
IBcNMjAwMTAxMDAwMDAwWhgPMjExOTAxMDEwMDAwMDBaMBgxFjAUBgNVBAMMDWFw
aS5zdHViLnRlc3QwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAASOgMeCPyoessks
jJ08eGqfSK9itXlh4GUeaGI6wFV1nYXAq/Xpw0+aqEFQIQ90qkBZVyJQkXDdEILX
UPEWwlpGMAoGCCqGSM49BAMCA0cAMEQCICzMVCfJ6QzhwzmgXtllclR005VHskwN
iMIrzSF4RDR1AiBduXim0YpuF5LvjmFA0wbHjEV5Je6U/QVrKpy7ctRpiA==
-----END CERTIFICATE-----
"""

        private const val EXPIRED = """
-----BEGIN CERTIFICATE-----
MIIBFzCBvaADAgECAgEDMAoGCCqGSM49BAMCMBIxEDAOBgNVBAMMB1Rlc3QgQ0Ew
HhcNMjAwMTAxMDAwMDAwWhcNMjEwMTAxMDAwMDAwWjAYMRYwFAYDVQQDDA1hcGku
c3R1Yi50ZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEjoDHgj8qHrLJLIyd
PHhqn0ivYrV5YeBlHmhiOsBVdZ2FwKv16cNPmqhBUCEPdKpAWVciUJFw3RCC11Dx
FsJaRjAKBggqhkjOPQQDAgNJADBGAiEApotgjIIVPYvz7zgHDFx+CCmJmwI4wZVB
mrLOFDmRutECIQCDh9nRo5al5uR6zFRX3Sy6hdrMw1hbrUUlslcfxdU0qw==
-----END CERTIFICATE-----
"""
    }
}
