// Stand-in for the Acp runtime-permission helper: the permissions to ask for and the texts of its
// dialogs.
package com.mylhyl.acp;

public class AcpOptions {
    String[] mPermissions = new String[0];
    String mDeniedMessage;
    String mRationalMessage;
    String mDeniedSettingBtn;
    String mDeniedCloseBtn;

    public static class Builder {
        private final AcpOptions mOptions = new AcpOptions();

        public Builder setPermissions(String... permissions) {
            mOptions.mPermissions = permissions;
            return this;
        }

        public Builder setDeniedMessage(String message) {
            mOptions.mDeniedMessage = message;
            return this;
        }

        public Builder setRationalMessage(String message) {
            mOptions.mRationalMessage = message;
            return this;
        }

        public Builder setDeniedSettingBtn(String text) {
            mOptions.mDeniedSettingBtn = text;
            return this;
        }

        public Builder setDeniedCloseBtn(String text) {
            mOptions.mDeniedCloseBtn = text;
            return this;
        }

        public AcpOptions build() {
            return mOptions;
        }
    }
}
