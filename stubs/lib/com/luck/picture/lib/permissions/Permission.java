package com.luck.picture.lib.permissions;

/**
 * Stand-in for PictureSelector 2.2.x's bundled RxPermissions (the served 2.7/3.x have none): the
 * answer for one permission.
 */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
