/*
 * Holds string settings for ads: unit IDs for several networks, a set of check_ flags and a URL,
 * each with a public field plus a matching getter and setter. Nothing here parses, checks or
 * defaults a value, and fields stay null until assigned. Because the fields are public, direct
 * writes and setters change the same state, so callers may use either route.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad;

public class MyXomiModel {
    /**
     * Every value is a String, including the check_ and chaeck_ flags, so callers compare text
     * rather than booleans. Any field that was never assigned reads as null.
     */
    public String admob_interid, admob_splash_interid, admob_appid, admob_bannerid, admob_nativeid,
            appnext_splash_inter_id, appnext_inter_id, appnext_native_id, appnext_admob_bannerid,
            fb_inter, fb_native, fb_banner,fb_splash_inter_id, check_ad_banner, check_ad_native, check_ad_wht_vidoadt;
    /**
     * The chaeck_ spelling is part of these field and accessor names. Code that sets or reads them
     * must use it exactly as written.
     */
    public String check_ad_start_inter, check_ad_taptostart_inter, check_ad_back_inter, check_ad_lock_setact, chaeck_ad_login_inter;
    public String chaeck_ad_splash, check_gamezop_btn, check_ad_mainact, check_ad_main_folder,check_ad_videolist_far,check_ad_wht_imgadt;
    public String gamezop_url;

    /**
     * Getters return the stored reference as it is, with no fallback when it is null.
     */
    public String getCheck_ad_mainact() {
        return check_ad_mainact;
    }

    /**
     * Setters accept any string, including null or empty, without validation.
     */
    public void setCheck_ad_mainact(String check_ad_mainact) {
        this.check_ad_mainact = check_ad_mainact;
    }

    public String getCheck_ad_main_folder() {
        return check_ad_main_folder;
    }

    public void setCheck_ad_main_folder(String check_ad_main_folder) {
        this.check_ad_main_folder = check_ad_main_folder;
    }

    public String getCheck_ad_lock_setact() {
        return check_ad_lock_setact;
    }

    public void setCheck_ad_lock_setact(String check_ad_lock_setact) {
        this.check_ad_lock_setact = check_ad_lock_setact;
    }

    public String getCheck_ad_videolist_far() {
        return check_ad_videolist_far;
    }

    public void setCheck_ad_videolist_far(String check_ad_videolist_far) {
        this.check_ad_videolist_far = check_ad_videolist_far;
    }

    public String getCheck_ad_wht_imgadt() {
        return check_ad_wht_imgadt;
    }

    public void setCheck_ad_wht_imgadt(String check_ad_wht_imgadt) {
        this.check_ad_wht_imgadt = check_ad_wht_imgadt;
    }

    public String getCheck_ad_wht_vidoadt() {
        return check_ad_wht_vidoadt;
    }

    public void setCheck_ad_wht_vidoadt(String check_ad_wht_vidoadt) {
        this.check_ad_wht_vidoadt = check_ad_wht_vidoadt;
    }

    public String getCheck_gamezop_btn() {
        return check_gamezop_btn;
    }

    public void setCheck_gamezop_btn(String check_gamezop_btn) {
        this.check_gamezop_btn = check_gamezop_btn;
    }

    /**
     * gamezop_url is stored as plain text; nothing here checks that it parses as a URL.
     */
    public String getGamezop_url() {
        return gamezop_url;
    }

    public void setGamezop_url(String gamezop_url) {
        this.gamezop_url = gamezop_url;
    }
    public String getChaeck_ad_splash() {
        return chaeck_ad_splash;
    }

    public void setChaeck_ad_splash(String chaeck_ad_splash) {
        this.chaeck_ad_splash = chaeck_ad_splash;
    }
    public String getCheck_ad_start_inter() {
        return check_ad_start_inter;
    }

    public void setCheck_ad_start_inter(String check_ad_start_inter) {
        this.check_ad_start_inter = check_ad_start_inter;
    }

    public String getCheck_ad_taptostart_inter() {
        return check_ad_taptostart_inter;
    }

    public void setCheck_ad_taptostart_inter(String check_ad_taptostart_inter) {
        this.check_ad_taptostart_inter = check_ad_taptostart_inter;
    }

    public String getCheck_ad_back_inter() {
        return check_ad_back_inter;
    }

    public void setCheck_ad_back_inter(String check_ad_back_inter) {
        this.check_ad_back_inter = check_ad_back_inter;
    }

    public String getChaeck_ad_login_inter() {
        return chaeck_ad_login_inter;
    }

    public void setChaeck_ad_login_inter(String chaeck_ad_login_inter) {
        this.chaeck_ad_login_inter = chaeck_ad_login_inter;
    }

    public String getCheck_ad_native() {
        return check_ad_native;
    }

    public void setCheck_ad_native(String check_ad_native) {
        this.check_ad_native = check_ad_native;
    }

    public String getCheck_ad_banner() {
        return check_ad_banner;
    }

    public void setCheck_ad_banner(String check_ad_banner) {
        this.check_ad_banner = check_ad_banner;
    }

    public String getAdmob_splash_interid() {
        return admob_splash_interid;
    }

    public void setAdmob_splash_interid(String admob_splash_interid) {
        this.admob_splash_interid = admob_splash_interid;
    }

    /**
     * admob_interid and admob_splash_interid are distinct fields with separate accessors, so
     * setting one leaves the other unchanged.
     */
    public String getAdmob_interid() {
        return admob_interid;
    }

    public void setAdmob_interid(String admob_interid) {
        this.admob_interid = admob_interid;
    }

    public String getAdmob_appid() {
        return admob_appid;
    }

    public void setAdmob_appid(String admob_appid) {
        this.admob_appid = admob_appid;
    }

    public String getAdmob_bannerid() {
        return admob_bannerid;
    }

    public void setAdmob_bannerid(String admob_bannerid) {
        this.admob_bannerid = admob_bannerid;
    }

    public String getAdmob_nativeid() {
        return admob_nativeid;
    }

    public void setAdmob_nativeid(String admob_nativeid) {
        this.admob_nativeid = admob_nativeid;
    }

    /**
     * The appnext_ IDs, including appnext_admob_bannerid, are separate from the admob_ fields.
     * Changing one group does not touch the other.
     */
    public String getAppnext_splash_inter_id() {
        return appnext_splash_inter_id;
    }

    public void setAppnext_splash_inter_id(String appnext_splash_inter_id) {
        this.appnext_splash_inter_id = appnext_splash_inter_id;
    }

    public String getAppnext_inter_id() {
        return appnext_inter_id;
    }

    public void setAppnext_inter_id(String appnext_inter_id) {
        this.appnext_inter_id = appnext_inter_id;
    }

    public String getAppnext_admob_bannerid() {
        return appnext_admob_bannerid;
    }

    public void setAppnext_admob_bannerid(String appnext_admob_bannerid) {
        this.appnext_admob_bannerid = appnext_admob_bannerid;
    }

    public String getAppnext_native_id() {
        return appnext_native_id;
    }

    public void setAppnext_native_id(String appnext_native_id) {
        this.appnext_native_id = appnext_native_id;
    }

    /**
     * fb_splash_inter_id is independent of fb_inter; each is set and read on its own.
     */
    public String getFb_splash_inter_id() {
        return fb_splash_inter_id;
    }

    public void setFb_splash_inter_id(String fb_splash_inter_id) {
        this.fb_splash_inter_id = fb_splash_inter_id;
    }

    public String getFb_inter() {
        return fb_inter;
    }

    public void setFb_inter(String fb_inter) {
        this.fb_inter = fb_inter;
    }

    public String getFb_native() {
        return fb_native;
    }

    public void setFb_native(String fb_native) {
        this.fb_native = fb_native;
    }

    public String getFb_banner() {
        return fb_banner;
    }

    public void setFb_banner(String fb_banner) {
        this.fb_banner = fb_banner;
    }
}
