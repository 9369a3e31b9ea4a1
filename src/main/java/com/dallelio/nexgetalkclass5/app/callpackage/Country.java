/*
 * Builds a sorted list of countries once and caches it. Each ISO code in FLAGS is paired with its
 * flag drawable, its English name from the Java locale data, and its dial code from CountryCode's
 * calling-code map. getAllCountries fills the static cache on first use, under the class lock, and
 * returns a fresh copy on every call. getCountryByName searches one of those copies. Instances
 * have only final fields and are created only inside getAllCountries, so every Country matches a
 * FLAGS row.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

import com.dallelio.fastway.R;

import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import utility.CountryCode;

/**
 * A country with its English name, its dial code ("+56") and its flag drawable. Serializable, since
 * lists of countries travel in intent extras. The list is built from CountryCode's table; the
 * names come from the locale data and the flags from {@link #FLAGS}.
 */
public class Country implements Serializable {
    /**
     * A fixed stream version, so a Country written into an extra is read back against this same
     * class; change it only if the serialized fields change in a way that breaks compatibility.
     */
    private static final long serialVersionUID = 1L;

    /**
     * ISO code and flag drawable of every country in CountryCode's table.
     */
    private static final Object[][] FLAGS = {
            {"AC", R.drawable.flag_ac}, {"AD", R.drawable.flag_ad}, {"AE", R.drawable.flag_ae}, {"AF", R.drawable.flag_af},
            {"AG", R.drawable.flag_ag}, {"AI", R.drawable.flag_ai}, {"AL", R.drawable.flag_al}, {"AM", R.drawable.flag_am},
            {"AN", R.drawable.flag_an}, {"AO", R.drawable.flag_ao}, {"AR", R.drawable.flag_ar}, {"AS", R.drawable.flag_as},
            {"AT", R.drawable.flag_at}, {"AU", R.drawable.flag_au}, {"AW", R.drawable.flag_aw}, {"AX", R.drawable.flag_ax},
            {"AZ", R.drawable.flag_az}, {"BA", R.drawable.flag_ba}, {"BB", R.drawable.flag_bb}, {"BD", R.drawable.flag_bd},
            {"BE", R.drawable.flag_be}, {"BF", R.drawable.flag_bf}, {"BG", R.drawable.flag_bg}, {"BH", R.drawable.flag_bh},
            {"BI", R.drawable.flag_bi}, {"BJ", R.drawable.flag_bj}, {"BM", R.drawable.flag_bm}, {"BN", R.drawable.flag_bn},
            {"BO", R.drawable.flag_bo}, {"BR", R.drawable.flag_br}, {"BS", R.drawable.flag_bs}, {"BT", R.drawable.flag_bt},
            {"BW", R.drawable.flag_bw}, {"BY", R.drawable.flag_by}, {"BZ", R.drawable.flag_bz}, {"CA", R.drawable.flag_ca},
            {"CC", R.drawable.flag_cc}, {"CD", R.drawable.flag_cd}, {"CF", R.drawable.flag_cf}, {"CG", R.drawable.flag_cg},
            {"CH", R.drawable.flag_ch}, {"CI", R.drawable.flag_ci}, {"CK", R.drawable.flag_ck}, {"CL", R.drawable.flag_cl},
            {"CM", R.drawable.flag_cm}, {"CN", R.drawable.flag_cn}, {"CO", R.drawable.flag_co}, {"CR", R.drawable.flag_cr},
            {"CS", R.drawable.flag_cs}, {"CU", R.drawable.flag_cu}, {"CV", R.drawable.flag_cv}, {"CX", R.drawable.flag_cx},
            {"CY", R.drawable.flag_cy}, {"CZ", R.drawable.flag_cz}, {"DE", R.drawable.flag_de}, {"DJ", R.drawable.flag_dj},
            {"DK", R.drawable.flag_dk}, {"DM", R.drawable.flag_dm}, {"DO", R.drawable.flag_do}, {"DZ", R.drawable.flag_dz},
            {"EC", R.drawable.flag_ec}, {"EE", R.drawable.flag_ee}, {"EG", R.drawable.flag_eg}, {"EH", R.drawable.flag_eh},
            {"ER", R.drawable.flag_er}, {"ES", R.drawable.flag_es}, {"ET", R.drawable.flag_et}, {"FI", R.drawable.flag_fi},
            {"FJ", R.drawable.flag_fj}, {"FK", R.drawable.flag_fk}, {"FM", R.drawable.flag_fm}, {"FO", R.drawable.flag_fo},
            {"FR", R.drawable.flag_fr}, {"GA", R.drawable.flag_ga}, {"GB", R.drawable.flag_gb}, {"GD", R.drawable.flag_gd},
            {"GE", R.drawable.flag_ge}, {"GF", R.drawable.flag_gf}, {"GG", R.drawable.flag_gg}, {"GH", R.drawable.flag_gh},
            {"GI", R.drawable.flag_gi}, {"GL", R.drawable.flag_gl}, {"GM", R.drawable.flag_gm}, {"GN", R.drawable.flag_gn},
            {"GP", R.drawable.flag_gp}, {"GQ", R.drawable.flag_gq}, {"GR", R.drawable.flag_gr}, {"GT", R.drawable.flag_gt},
            {"GU", R.drawable.flag_gu}, {"GW", R.drawable.flag_gw}, {"GY", R.drawable.flag_gy}, {"HK", R.drawable.flag_hk},
            {"HN", R.drawable.flag_hn}, {"HR", R.drawable.flag_hr}, {"HT", R.drawable.flag_ht}, {"HU", R.drawable.flag_hu},
            {"ID", R.drawable.flag_id}, {"IE", R.drawable.flag_ie}, {"IL", R.drawable.flag_il}, {"IM", R.drawable.flag_im},
            {"IN", R.drawable.flag_in}, {"IO", R.drawable.flag_io}, {"IQ", R.drawable.flag_iq}, {"IR", R.drawable.flag_ir},
            {"IS", R.drawable.flag_is}, {"IT", R.drawable.flag_it}, {"JE", R.drawable.flag_je}, {"JM", R.drawable.flag_jm},
            {"JO", R.drawable.flag_jo}, {"JP", R.drawable.flag_jp}, {"KE", R.drawable.flag_ke}, {"KG", R.drawable.flag_kg},
            {"KH", R.drawable.flag_kh}, {"KI", R.drawable.flag_ki}, {"KM", R.drawable.flag_km}, {"KN", R.drawable.flag_kn},
            {"KP", R.drawable.flag_kp}, {"KR", R.drawable.flag_kr}, {"KW", R.drawable.flag_kw}, {"KY", R.drawable.flag_ky},
            {"KZ", R.drawable.flag_kz}, {"LA", R.drawable.flag_la}, {"LB", R.drawable.flag_lb}, {"LC", R.drawable.flag_lc},
            {"LI", R.drawable.flag_li}, {"LK", R.drawable.flag_lk}, {"LR", R.drawable.flag_lr}, {"LS", R.drawable.flag_ls},
            {"LT", R.drawable.flag_lt}, {"LU", R.drawable.flag_lu}, {"LV", R.drawable.flag_lv}, {"LY", R.drawable.flag_ly},
            {"MA", R.drawable.flag_ma}, {"MC", R.drawable.flag_mc}, {"MD", R.drawable.flag_md}, {"ME", R.drawable.flag_me},
            {"MG", R.drawable.flag_mg}, {"MH", R.drawable.flag_mh}, {"MK", R.drawable.flag_mk}, {"ML", R.drawable.flag_ml},
            {"MM", R.drawable.flag_mm}, {"MN", R.drawable.flag_mn}, {"MO", R.drawable.flag_mo}, {"MP", R.drawable.flag_mp},
            {"MQ", R.drawable.flag_mq}, {"MR", R.drawable.flag_mr}, {"MS", R.drawable.flag_ms}, {"MT", R.drawable.flag_mt},
            {"MU", R.drawable.flag_mu}, {"MV", R.drawable.flag_mv}, {"MW", R.drawable.flag_mw}, {"MX", R.drawable.flag_mx},
            {"MY", R.drawable.flag_my}, {"MZ", R.drawable.flag_mz}, {"NA", R.drawable.flag_na}, {"NC", R.drawable.flag_nc},
            {"NE", R.drawable.flag_ne}, {"NF", R.drawable.flag_nf}, {"NG", R.drawable.flag_ng}, {"NI", R.drawable.flag_ni},
            {"NL", R.drawable.flag_nl}, {"NO", R.drawable.flag_no}, {"NP", R.drawable.flag_np}, {"NR", R.drawable.flag_nr},
            {"NU", R.drawable.flag_nu}, {"NZ", R.drawable.flag_nz}, {"OM", R.drawable.flag_om}, {"PA", R.drawable.flag_pa},
            {"PE", R.drawable.flag_pe}, {"PF", R.drawable.flag_pf}, {"PG", R.drawable.flag_pg}, {"PH", R.drawable.flag_ph},
            {"PK", R.drawable.flag_pk}, {"PL", R.drawable.flag_pl}, {"PM", R.drawable.flag_pm}, {"PR", R.drawable.flag_pr},
            {"PS", R.drawable.flag_ps}, {"PT", R.drawable.flag_pt}, {"PW", R.drawable.flag_pw}, {"PY", R.drawable.flag_py},
            {"QA", R.drawable.flag_qa}, {"RE", R.drawable.flag_re}, {"RO", R.drawable.flag_ro}, {"RS", R.drawable.flag_rs},
            {"RU", R.drawable.flag_ru}, {"RW", R.drawable.flag_rw}, {"SA", R.drawable.flag_sa}, {"SB", R.drawable.flag_sb},
            {"SC", R.drawable.flag_sc}, {"SD", R.drawable.flag_sd}, {"SE", R.drawable.flag_se}, {"SG", R.drawable.flag_sg},
            {"SH", R.drawable.flag_sh}, {"SI", R.drawable.flag_si}, {"SJ", R.drawable.flag_sj}, {"SK", R.drawable.flag_sk},
            {"SL", R.drawable.flag_sl}, {"SM", R.drawable.flag_sm}, {"SN", R.drawable.flag_sn}, {"SO", R.drawable.flag_so},
            {"SR", R.drawable.flag_sr}, {"ST", R.drawable.flag_st}, {"SV", R.drawable.flag_sv}, {"SY", R.drawable.flag_sy},
            {"SZ", R.drawable.flag_sz}, {"TA", R.drawable.flag_ta}, {"TC", R.drawable.flag_tc}, {"TD", R.drawable.flag_td},
            {"TG", R.drawable.flag_tg}, {"TH", R.drawable.flag_th}, {"TJ", R.drawable.flag_tj}, {"TK", R.drawable.flag_tk},
            {"TL", R.drawable.flag_tl}, {"TM", R.drawable.flag_tm}, {"TN", R.drawable.flag_tn}, {"TO", R.drawable.flag_to},
            {"TR", R.drawable.flag_tr}, {"TT", R.drawable.flag_tt}, {"TV", R.drawable.flag_tv}, {"TW", R.drawable.flag_tw},
            {"TZ", R.drawable.flag_tz}, {"UA", R.drawable.flag_ua}, {"UG", R.drawable.flag_ug}, {"US", R.drawable.flag_us},
            {"UY", R.drawable.flag_uy}, {"UZ", R.drawable.flag_uz}, {"VA", R.drawable.flag_va}, {"VC", R.drawable.flag_vc},
            {"VE", R.drawable.flag_ve}, {"VG", R.drawable.flag_vg}, {"VI", R.drawable.flag_vi}, {"VN", R.drawable.flag_vn},
            {"VU", R.drawable.flag_vu}, {"WF", R.drawable.flag_wf}, {"WS", R.drawable.flag_ws}, {"YE", R.drawable.flag_ye},
            {"YT", R.drawable.flag_yt}, {"ZA", R.drawable.flag_za}, {"ZM", R.drawable.flag_zm}, {"ZW", R.drawable.flag_zw},
    };

    /**
     * Cache of the sorted list. It is null until the first getAllCountries call, is set once
     * there, and is never reset; all access goes through the synchronized getter.
     */
    private static List<Country> allCountries;

    /**
     * The English display name. It is both the sort key and the key getCountryByName matches
     * against, ignoring case.
     */
    private final String name;
    /**
     * The dial code: a "+" followed by the digits of CountryCode's entry with any hyphens removed.
     */
    private final String dialCode;
    /**
     * The drawable resource id taken from the second column of the FLAGS row.
     */
    private final int flag;

    /**
     * Private, so the only instances are the ones getAllCountries builds from the table.
     */
    private Country(String name, String dialCode, int flag) {
        this.name = name;
        this.dialCode = dialCode;
        this.flag = flag;
    }

    /**
     * All countries sorted by name. The list is a new copy on each call.
     */
    public static synchronized List<Country> getAllCountries() {
        // The build runs once. Because the method is synchronized, a second thread that arrives
        // during the first build waits and then finds the cache already set.
        if (allCountries == null) {
            // CountryCode needs its context only for the SIM lookup, which is not used here.
            Map<String, String> callingCodes = new CountryCode(null).getCountryCallingCodes();
            // Rows are taken in FLAGS order; the sort below fixes the final order.
            List<Country> countries = new ArrayList<>();
            for (Object[] entry : FLAGS) {
                String iso = (String) entry[0];
                // A Locale with an empty language and only a region gives that region's name,
                // rendered in English whatever the device language is.
                String name = new Locale("", iso).getDisplayCountry(Locale.ENGLISH);
                // "1-268" dials as +1268; of two ranges joined by "and" the first one is kept.
                String dialCode = "+" + callingCodes.get(iso).split("and")[0].replace("-", "");
                // The second column holds a boxed Integer resource id, so the cast and unboxing
                // give the int flag.
                countries.add(new Country(name, dialCode, (Integer) entry[1]));
            }
            // An English Collator compares names by language rules, not by raw char codes, so a
            // capital or accented first letter does not push a name out of alphabetical place.
            final Collator collator = Collator.getInstance(Locale.ENGLISH);
            Collections.sort(countries, (a, b) -> collator.compare(a.name, b.name));
            // The cache is set only after the list is complete and sorted, so a caller never sees
            // a partial or unsorted list.
            allCountries = countries;
        }
        // Returns a new ArrayList on each call, so callers may sort, filter or clear their copy
        // without touching the cache. The Country objects inside are shared, which is harmless
        // because none of their fields can change.
        return new ArrayList<>(allCountries);
    }

    /**
     * The country whose name equals the given one, ignoring case, or null if there is none.
     */
    public static Country getCountryByName(String name) {
        // A linear scan over a freshly copied list, in name order. The first name that matches,
        // ignoring case, is returned.
        for (Country country : getAllCountries()) {
            if (country.name.equalsIgnoreCase(name)) {
                return country;
            }
        }
        // Also reached when name is null, because equalsIgnoreCase returns false for a null
        // argument.
        return null;
    }

    public String getName() {
        return name;
    }

    public String getDialCode() {
        return dialCode;
    }

    public int getFlag() {
        return flag;
    }
}
