/*
 * Checks AesCrypto in two ways. First, a string encrypted under a numeric nonce decrypts only with
 * that nonce; with the next nonce, decryption throws BadPaddingException. Second, with a fresh RSA
 * key pair placed in the session, encryptForRequest yields a 6-character nonce, a data field
 * unlike the body, and a key that decryptRsaAes uses to recover the body.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import app.network.GlobalSession;
import cn.hutool.crypto.asymmetric.RSA;
import java.util.Map;
import javax.crypto.BadPaddingException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AesCryptoTest {

    @Test
    public void nonceKeyedAesRoundTripsAndOtherNonceFails() throws Exception {
        // The non-ASCII character checks that the round trip keeps UTF-8 text intact.
        String body = "{\"uid\":42,\"name\":\"Zoë\"}";
        long nonce = 1733990400123L;

        String sealed = AesCrypto.encryptString(body, nonce);

        assertNotEquals(body, sealed);
        assertEquals(body, AesCrypto.decryptString(sealed, nonce));
        // nonce + 1 is expected to fail with BadPaddingException rather than return different
        // text.
        assertThrows(BadPaddingException.class, () -> AesCrypto.decryptString(sealed, nonce + 1));
    }

    @Test
    public void requestSealedWithServerKeyOpensWithPrivateKey() {
        // The app reads the server's RSA public key from the session's user id and its own private key from the token.
        RSA pair = new RSA();
        GlobalSession.INSTANCE.setCurrentUserId(pair.getPublicKeyBase64());
        GlobalSession.INSTANCE.setCurrentToken(pair.getPrivateKeyBase64());
        String body = "{\"page\":1,\"size\":20}";

        Map<String, String> request = AesCrypto.INSTANCE.encryptForRequest(body);

        // The request carries a 6-character nonce.
        assertEquals(6, request.get("nonce").length());
        assertNotEquals(body, request.get("data"));
        // data and key together recover the original body with the private key from the session.
        assertEquals(body, AesCrypto.INSTANCE.decryptRsaAes(request.get("data"), request.get("key")));
    }
}
