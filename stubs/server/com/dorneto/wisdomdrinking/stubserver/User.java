// Stand-in for the shop's server, which can't be had here (see StubServer).
package com.dorneto.wisdomdrinking.stubserver;

/**
 * One user account, registered by phone or read from the "users" of the seed file (whose members have these names). Other areas keep
 * their per-user state keyed by {@link #id}.
 */
public class User {

    public int id;
    public String mobile;
    /** Null for an account made by a code login or a WeChat binding, until a password is set. */
    public String password;
    public String nickname;
    public String portrait;
    public int score;
    public int isDistributor;
    public int tag1;
    public int tag2;
    /** The WeChat openid bound to this account, or null. */
    public String openid;
    /**
     * True while the user has not taken the new-user coupons; logins then answer object 1000,
     * which the app keeps as "newuserdiscount" to offer them.
     */
    public boolean newUserCoupons;
}
