package keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Stand-in for the Android keystore, a device service that Robolectric does not have: the JCA
 * provider "AndroidKeyStore" with an in-memory KeyStore and an "RSA" KeyPairGenerator that takes a
 * KeyGenParameterSpec and keeps the pair under its alias. The platform installs it on a device; a
 * host installs it with Security.addProvider(new AndroidKeyStoreProvider()).
 */
public final class AndroidKeyStoreProvider extends Provider {
    static final HashMap<String, KeyPair> PAIRS = new HashMap<>();

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "In-memory stand-in for the Android keystore");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.RSA", Generator.class.getName());
    }

    /** Makes an RSA pair of the spec's size (2048 bits when it gives none) and keeps it under its alias. */
    public static final class Generator extends KeyPairGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("A KeyGenParameterSpec is required");
            }
            // The spec's purposes, paddings and digests are never enforced; the Android keystore
            // refuses key uses that the spec does not authorize.
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        public void initialize(int keySize, SecureRandom random) {
            // The platform generator throws IllegalArgumentException here instead.
            throw new UnsupportedOperationException("A KeyGenParameterSpec is required");
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048);
                KeyPair pair = generator.generateKeyPair();
                synchronized (PAIRS) {
                    PAIRS.put(spec.getKeystoreAlias(), pair);
                }
                return pair;
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The kept pairs: the private key as the key, the public key in a plain certificate. */
    public static final class Store extends KeyStoreSpi {
        private static KeyPair pair(String alias) {
            synchronized (PAIRS) {
                return PAIRS.get(alias);
            }
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyPair pair = pair(alias);
            // This returns an ordinary, exportable private key; the device keystore returns a key
            // whose material stays inside it.
            return pair == null ? null : pair.getPrivate();
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            KeyPair pair = pair(alias);
            // The device keystore gives a self-signed X.509 certificate here instead.
            return pair == null ? null : new PlainCertificate(pair.getPublic());
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Certificate certificate = engineGetCertificate(alias);
            return certificate == null ? null : new Certificate[] {certificate};
        }

        @Override
        public void engineDeleteEntry(String alias) {
            synchronized (PAIRS) {
                PAIRS.remove(alias);
            }
        }

        @Override
        public Enumeration<String> engineAliases() {
            // The device keystore lists its aliases; here this method and engineSize throw.
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return pair(alias) != null;
        }

        @Override
        public int engineSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return engineContainsAlias(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        /**
         * Both arguments are ignored; the device keystore rejects a non-null stream.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // The device keystore returns the entry's creation date.
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // The device keystore can import keys; here both setters throw.
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException();
        }
    }

    /** A certificate that only carries its public key; it is not signed. */
    static final class PlainCertificate extends Certificate {
        private final PublicKey key;

        PlainCertificate(PublicKey key) {
            super("plain");
            this.key = key;
        }

        @Override
        public PublicKey getPublicKey() {
            return key;
        }

        @Override
        public byte[] getEncoded() throws CertificateEncodingException {
            throw new CertificateEncodingException("A plain certificate has no encoding");
        }

        @Override
        public void verify(PublicKey key) throws SignatureException {
            throw new SignatureException("A plain certificate is not signed");
        }

        @Override
        public void verify(PublicKey key, String sigProvider) throws SignatureException {
            throw new SignatureException("A plain certificate is not signed");
        }

        @Override
        public String toString() {
            return "PlainCertificate[" + key + "]";
        }
    }
}
