package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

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
            if (info.signatures != null && info.signatures.length > 0) {
                certificate = hex(MessageDigest.getInstance("SHA-1").digest(info.signatures[0].toByteArray()));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            certificate = null;
        }
        this.certificateSha1 = certificate;
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02X", b));
        }
        return out.toString();
    }
}
