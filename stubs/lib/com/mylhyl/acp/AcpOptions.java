package com.mylhyl.acp;

/** Stand-in for the Acp permission library: the permissions to ask for and the dialog texts. */
public class AcpOptions {
    private String[] mPermissions = new String[0];

    public String[] getPermissions() {
        return mPermissions;
    }

    public static class Builder {
        private final AcpOptions mOptions = new AcpOptions();

        public Builder setPermissions(String... permissions) {
            mOptions.mPermissions = permissions;
            return this;
        }

        /**
         * The four text setters are ignored; Acp shows these texts in its rationale and denied
         * dialogs.
         */
        public Builder setDeniedMessage(String message) {
            return this;
        }

        public Builder setDeniedCloseBtn(String text) {
            return this;
        }

        public Builder setDeniedSettingBtn(String text) {
            return this;
        }

        public Builder setRationalMessage(String message) {
            return this;
        }

        public Builder setRationalBtn(String text) {
            return this;
        }

        public AcpOptions build() {
            return mOptions;
        }
    }
}
