package beauty.licensing;

import android.content.Context;

import com.galravan.beauty.auth.FileUtils;

/**
 * The beauty SDK's licence file as the licence check uses it: its native verify, the handle of
 * the verified licence and the result codes, over FileUtils (the SDK's native licence library
 * "mmlic"; verify and the handle work only once that library is loaded).
 */
public final class LicenceFile {
    private final FileUtils file;

    LicenceFile(FileUtils file) {
        this.file = file;
    }

    /** Verifies the licence text; 0 when valid, else one of the result codes. */
    public int verify(Context context, String licence) {
        return file.a(context, licence);
    }

    public long openFileHandler() {
        return file.aa();
    }

    public void closeFileHandler(long handler) {
        file.l(handler);
    }

    public long getFileHandler() {
        return file.getFileHandler();
    }

    public void setFileHandler(long handler) {
        file.setFileHandler(handler);
    }

    public int getError() {
        return file.getError();
    }

    public void setError(int error) {
        file.setError(error);
    }

    public int getResultBundleIdNotMatch() {
        return file.getResultBundleIdNotMatch();
    }

    public int getResultInvalidLicense() {
        return file.getResultInvalidLicense();
    }

    public int getResultLicenseFileReadFail() {
        return file.getResultLicenseFileReadFail();
    }

    public int getResultLicensePathNotExist() {
        return file.getResultLicensePathNotExist();
    }

    public int getResultLicenseStatusExpired() {
        return file.getResultLicenseStatusExpired();
    }

    public int getResultLicenseStatusNoFunc() {
        return file.getResultLicenseStatusNoFunc();
    }
}
