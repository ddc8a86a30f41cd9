package unnamed;

import static org.junit.Assert.*;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Security;

import javax.crypto.IllegalBlockSizeException;

import keystore.AndroidKeyStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Tink builders and RSA through the keystore. */
@RunWith(RobolectricTestRunner.class)
public class CryptoTest {
    @Before
    public void makeKeyPair() throws Exception {
        Security.addProvider(new AndroidKeyStoreProvider());
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
        generator.initialize(new KeyGenParameterSpec.Builder("crypto",
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setKeySize(2048).build());
        generator.generateKeyPair();
    }

    private static String roundTrip(SharedStateHolder rsa, String text) throws Exception {
        return new String(rsa.decryptBytes(rsa.encryptString(text)), StandardCharsets.UTF_8);
    }

    @Test
    public void rsaGivesTheTextBackWithCiphersMadeOnce() throws Exception {
        SharedStateHolder rsa = new SharedStateHolder(12, false);
        assertEquals("first text", roundTrip(rsa, "first text"));
        Object encrypt = rsa.secondary;
        Object decrypt = rsa.primary;
        assertEquals("second, longer text", roundTrip(rsa, "second, longer text"));
        assertSame(encrypt, rsa.secondary);
        assertSame(decrypt, rsa.primary);
    }

    @Test
    public void rsaFailsOnTooLongTextAndWithoutTheAlias() throws Exception {
        SharedStateHolder rsa = new SharedStateHolder(12, false);
        rsa.encryptString("x".repeat(245));
        assertThrows(IllegalBlockSizeException.class, () -> rsa.encryptString("x".repeat(246)));

        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        store.load(null);
        store.deleteEntry("crypto");
        assertThrows(Exception.class, () -> new SharedStateHolder(12, false).loadKeyPair());
    }

    private static dy2 aesCtrHmac(ny2 params, int aesLength, int hmacLength, Integer id) {
        return new SharedStateHolder(11, params, new gx1(new jr3(new byte[aesLength])),
                new gx1(new jr3(new byte[hmacLength])), id).buildAesCtrHmacKey();
    }

    @Test
    public void aesCtrHmacKeyPrefixesByVariant() {
        assertArrayEquals(new byte[0], aesCtrHmac(new ny2(16, 32, ky2.e), 16, 32, null).d.a);
        assertArrayEquals(new byte[] {0, 1, 2, 3, 4}, aesCtrHmac(new ny2(16, 32, ky2.d), 16, 32, 0x01020304).d.a);
        dy2 tink = aesCtrHmac(new ny2(16, 32, ky2.c), 16, 32, 0x01020304);
        assertArrayEquals(new byte[] {1, 1, 2, 3, 4}, tink.d.a);
        assertEquals(Integer.valueOf(0x01020304), tink.e);
    }

    @Test
    public void aesCtrHmacKeyRejectsWhatDoesNotFit() {
        ny2 tink = new ny2(16, 32, ky2.c);
        assertNull(new SharedStateHolder(11, null, null, null, 1).buildAesCtrHmacKey());
        assertNull(new SharedStateHolder(11, tink, null, null, 1).buildAesCtrHmacKey());
        assertNull(aesCtrHmac(tink, 24, 32, 1));
        assertNull(aesCtrHmac(tink, 16, 16, 1));
        assertNull(aesCtrHmac(tink, 16, 32, null));
        assertNull(aesCtrHmac(new ny2(16, 32, ky2.e), 16, 32, 1));
        assertNull(aesCtrHmac(new ny2(16, 32, new ky2("LEGACY")), 16, 32, 1));
    }

    @Test
    public void aesGcmParametersFromTheSetters() {
        SharedStateHolder builder = new SharedStateHolder(11, false);
        assertThrows(InvalidAlgorithmParameterException.class, () -> builder.setKeySize(20));
        builder.setKeySize(24);
        builder.setDefaultIvSize();
        builder.extra = new bz2();
        assertNull(builder.buildHmacKey());
        builder.setDefaultTagSize();
        cz2 parameters = builder.buildHmacKey();
        assertEquals(24, parameters.a);
        assertEquals(12, parameters.b);
        assertEquals(16, parameters.c);
        assertSame(builder.extra, parameters.d);
    }

    @Test
    public void hpkeParametersNeedAllFourParts() {
        i83 kem = new i83();
        h83 variant = new h83();
        k83 parameters = new SharedStateHolder(11, kem, new g83(), new f83(), variant).buildHpkeParameters();
        assertSame(kem, parameters.a);
        assertSame(variant, parameters.d);
        assertNull(new SharedStateHolder(11, kem, new g83(), null, variant).buildHpkeParameters());
    }

    private static pg3 hmac(Integer key, Integer tag, og3 hash) throws GeneralSecurityException {
        return new SharedStateHolder(11, key, tag, hash, new ng3()).buildAesGcmKey();
    }

    @Test
    public void hmacParametersCheckSizesAgainstTheHash() throws Exception {
        pg3 parameters = hmac(16, 16, og3.d);
        assertEquals(16, parameters.b);
        assertSame(og3.d, parameters.d);
        assertEquals(64, hmac(32, 64, og3.f).b);
        assertNull(hmac(16, null, og3.d));
        assertNull(hmac(16, 16, new og3("MD5")));
        assertThrows(InvalidAlgorithmParameterException.class, () -> hmac(15, 16, og3.d));
        assertThrows(GeneralSecurityException.class, () -> hmac(16, 9, og3.d));
        assertThrows(GeneralSecurityException.class, () -> hmac(16, 40, og3.d));
        assertThrows(GeneralSecurityException.class, () -> hmac(16, 21, og3.b));
    }
}
