/*
 * Reads the package name and hashes the first signing certificate with SHA-1 at construction; a
 * missing package, a missing algorithm or an empty signature list leaves certificateSha1 null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.common.io.BaseEncoding;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The app's package name and the SHA-1 of its signing certificate in hex, null when it has none. */
public final class AppSignature {
    public final String packageName;
    public final String certificateSha1;

    public AppSignature(Context context) {
        this.packageName = context.getPackageName();
        String certificate = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed; any others are ignored.
            if (info.signatures != null && info.signatures.length > 0) {
                // Base16 gives upper-case hex, two digits per byte, so the 20-byte digest becomes
                // 40 characters.
                certificate = BaseEncoding.base16().encode(MessageDigest.getInstance("SHA-1").digest(info.signatures[0].toByteArray()));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            certificate = null;
        }
        this.certificateSha1 = certificate;
    }
}
