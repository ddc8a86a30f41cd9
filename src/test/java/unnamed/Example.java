/*
 * Runs the demo under Robolectric. It installs the in-memory keystore provider and generates the
 * RSA pair "crypto", then round-trips a sentence through a kind-12 holder and prints the
 * ciphertext length and the decrypted text. Last, it builds AES-GCM parameters with a kind-11
 * holder and prints their sizes.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.Security;

import keystore.AndroidKeyStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The example: run under Robolectric, the host, by the README's example command. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        // The host's part: the keystore provider and the "crypto" key pair.
        Security.addProvider(new AndroidKeyStoreProvider());
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
        generator.initialize(new KeyGenParameterSpec.Builder("crypto",
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setKeySize(2048).build());
        generator.generateKeyPair();

        // The RSA holder needs the "crypto" pair made above, so the pair must be generated first.
        SharedStateHolder rsa = new SharedStateHolder(12, false);
        String text = "Meet at the north gate at noon.";
        byte[] encrypted = rsa.encryptString(text);
        System.out.println("encrypted " + encrypted.length + " bytes");
        System.out.println("decrypted: " + new String(rsa.decryptBytes(encrypted), StandardCharsets.UTF_8));

        // The build gives null while the tag size is unset, and the print line would then throw;
        // with these calls it prints a 32-byte key, a 12-byte IV and a 16-byte tag.
        SharedStateHolder builder = new SharedStateHolder(11, false);
        builder.setKeySize(32);
        builder.setDefaultIvSize();
        builder.setDefaultTagSize();
        builder.extra = new AesGcmVariant();
        AesGcmParameters parameters = builder.buildAesGcmParameters();
        System.out.println("parameters: key " + parameters.keySize + ", IV " + parameters.ivSize + ", tag " + parameters.tagSize + " bytes");
    }
}
