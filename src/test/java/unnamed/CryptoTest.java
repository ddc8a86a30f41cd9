/*
 * Exercises SharedStateHolder in two roles under Robolectric. Built with 12, it encrypts and
 * decrypts with the RSA pair "crypto" from the in-memory keystore provider. Built with 11, it
 * assembles Tink key and parameter objects: it gives null when a part is missing or does not fit,
 * and throws when a size is out of range. Every test starts from a fresh pair made in the @Before
 * step.
 */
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
    /**
     * This runs before every test, so a pair that one test deletes is back for the next. Adding a
     * provider whose name is already installed does nothing. The provider keeps its pairs in a
     * static map, so each run replaces the pair under "crypto".
     */
    @Before
    public void makeKeyPair() throws Exception {
        Security.addProvider(new AndroidKeyStoreProvider());
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
        generator.initialize(new KeyGenParameterSpec.Builder("crypto",
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setKeySize(2048).build());
        generator.generateKeyPair();
    }

    /**
     * Equality with the input, after UTF-8 decoding of the decrypted bytes, proves a full round
     * trip.
     */
    private static String roundTrip(SharedStateHolder rsa, String text) throws Exception {
        return new String(rsa.decryptBytes(rsa.encryptString(text)), StandardCharsets.UTF_8);
    }

    @Test
    public void rsaGivesTheTextBackWithCiphersMadeOnce() throws Exception {
        SharedStateHolder rsa = new SharedStateHolder(12, false);
        assertEquals("first text", roundTrip(rsa, "first text"));
        // The encrypt and decrypt objects left in secondary and primary are the same instances
        // after a second round trip, so they are made once and reused.
        Object encrypt = rsa.secondary;
        Object decrypt = rsa.primary;
        assertEquals("second, longer text", roundTrip(rsa, "second, longer text"));
        assertSame(encrypt, rsa.secondary);
        assertSame(decrypt, rsa.primary);
    }

    @Test
    public void rsaFailsOnTooLongTextAndWithoutTheAlias() throws Exception {
        SharedStateHolder rsa = new SharedStateHolder(12, false);
        // A 2048-bit key has a 256-byte modulus, and PKCS#1 v1.5 padding takes 11 bytes, so 245 is
        // the most that fits and 246 throws.
        rsa.encryptString("x".repeat(245));
        assertThrows(IllegalBlockSizeException.class, () -> rsa.encryptString("x".repeat(246)));

        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        // A KeyStore must be loaded before any other call; once the entry is gone, loadKeyPair on
        // a new holder throws.
        store.load(null);
        store.deleteEntry("crypto");
        assertThrows(Exception.class, () -> new SharedStateHolder(12, false).loadKeyPair());
    }

    /**
     * Only the lengths of the two secret byte arrays vary between calls; the id may be null.
     */
    private static AesCtrHmacKey aesCtrHmac(AesCtrHmacParameters params, int aesLength, int hmacLength, Integer id) {
        return new SharedStateHolder(11, params, new SecretBytes(new Bytes(new byte[aesLength])),
                new SecretBytes(new Bytes(new byte[hmacLength])), id).buildAesCtrHmacKey();
    }

    @Test
    public void aesCtrHmacKeyPrefixesByVariant() {
        // Traced with id 0x01020304: NO_PREFIX gives no prefix bytes, CRUNCHY gives 0 then the id
        // big-endian, {0,1,2,3,4}, and TINK gives 1 then the id, {1,1,2,3,4}, and keeps the id.
        assertArrayEquals(new byte[0], aesCtrHmac(new AesCtrHmacParameters(16, 32, AesCtrHmacVariant.NO_PREFIX), 16, 32, null).outputPrefix.array);
        assertArrayEquals(new byte[] {0, 1, 2, 3, 4}, aesCtrHmac(new AesCtrHmacParameters(16, 32, AesCtrHmacVariant.CRUNCHY), 16, 32, 0x01020304).outputPrefix.array);
        AesCtrHmacKey tink = aesCtrHmac(new AesCtrHmacParameters(16, 32, AesCtrHmacVariant.TINK), 16, 32, 0x01020304);
        assertArrayEquals(new byte[] {1, 1, 2, 3, 4}, tink.outputPrefix.array);
        assertEquals(Integer.valueOf(0x01020304), tink.id);
    }

    @Test
    public void aesCtrHmacKeyRejectsWhatDoesNotFit() {
        AesCtrHmacParameters tink = new AesCtrHmacParameters(16, 32, AesCtrHmacVariant.TINK);
        // Each mismatch gives null, not an exception: no parameters, no key bytes, a 24-byte AES
        // key against 16, a 16-byte HMAC key against 32, TINK without an id, NO_PREFIX with one,
        // or an unknown variant.
        assertNull(new SharedStateHolder(11, null, null, null, 1).buildAesCtrHmacKey());
        assertNull(new SharedStateHolder(11, tink, null, null, 1).buildAesCtrHmacKey());
        assertNull(aesCtrHmac(tink, 24, 32, 1));
        assertNull(aesCtrHmac(tink, 16, 16, 1));
        assertNull(aesCtrHmac(tink, 16, 32, null));
        assertNull(aesCtrHmac(new AesCtrHmacParameters(16, 32, AesCtrHmacVariant.NO_PREFIX), 16, 32, 1));
        assertNull(aesCtrHmac(new AesCtrHmacParameters(16, 32, new AesCtrHmacVariant("LEGACY")), 16, 32, 1));
    }

    @Test
    public void aesGcmParametersFromTheSetters() {
        SharedStateHolder builder = new SharedStateHolder(11, false);
        // The size check runs in the setter, so 20 throws there while 24 is taken.
        assertThrows(InvalidAlgorithmParameterException.class, () -> builder.setKeySize(20));
        builder.setKeySize(24);
        builder.setDefaultIvSize();
        builder.extra = new AesGcmVariant();
        // The build gives null while the tag size is unset; the defaults then give a 12-byte IV
        // and a 16-byte tag, and the variant passes through as the same instance.
        assertNull(builder.buildAesGcmParameters());
        builder.setDefaultTagSize();
        AesGcmParameters parameters = builder.buildAesGcmParameters();
        assertEquals(24, parameters.keySize);
        assertEquals(12, parameters.ivSize);
        assertEquals(16, parameters.tagSize);
        assertSame(builder.extra, parameters.variant);
    }

    @Test
    public void hpkeParametersNeedAllFourParts() {
        HpkeKem kem = new HpkeKem();
        HpkeVariant variant = new HpkeVariant();
        // All four parts are needed: leaving out the AEAD gives null, and the KEM and variant are
        // kept as given.
        HpkeParameters parameters = new SharedStateHolder(11, kem, new HpkeKdf(), new HpkeAead(), variant).buildHpkeParameters();
        assertSame(kem, parameters.kem);
        assertSame(variant, parameters.variant);
        assertNull(new SharedStateHolder(11, kem, new HpkeKdf(), null, variant).buildHpkeParameters());
    }

    private static HmacParameters hmac(Integer key, Integer tag, HashType hash) throws GeneralSecurityException {
        return new SharedStateHolder(11, key, tag, hash, new HmacVariant()).buildHmacParameters();
    }

    @Test
    public void hmacParametersCheckSizesAgainstTheHash() throws Exception {
        // 16/16 with SHA256 and a 64-byte tag with SHA512 are accepted. A missing tag size or an
        // unknown hash gives null. A 15-byte key, a 9-byte tag, 40 bytes over SHA-256's 32, and 21
        // over SHA-1's 20 all throw.
        HmacParameters parameters = hmac(16, 16, HashType.SHA256);
        assertEquals(16, parameters.tagSize);
        assertSame(HashType.SHA256, parameters.hashType);
        assertEquals(64, hmac(32, 64, HashType.SHA512).tagSize);
        assertNull(hmac(16, null, HashType.SHA256));
        assertNull(hmac(16, 16, new HashType("MD5")));
        assertThrows(InvalidAlgorithmParameterException.class, () -> hmac(15, 16, HashType.SHA256));
        assertThrows(GeneralSecurityException.class, () -> hmac(16, 9, HashType.SHA256));
        assertThrows(GeneralSecurityException.class, () -> hmac(16, 40, HashType.SHA256));
        assertThrows(GeneralSecurityException.class, () -> hmac(16, 21, HashType.SHA1));
    }
}
