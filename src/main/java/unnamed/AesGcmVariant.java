package unnamed;

/** An AES-GCM variant. */
public final class AesGcmVariant {
}
