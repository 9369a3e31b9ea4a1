package utility;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Maps uppercase ISO 3166-1 alpha-2 country codes to international calling codes and looks up the
 * code for the SIM's country. Values are display strings, not always plain digits. Shared-prefix
 * regions carry a suffix after a hyphen ("1-268"). Two values join two ranges with "and"
 * ("1-809and1-829"). One carries a sub-code ("358-18"). Callers that dial or parse the result must
 * handle all these forms.
 */
public class CountryCode {
    private static String TAG = "CountryCode";
    /**
     * Used only in getCountryCode, to reach the telephony service.
     */
    private Context context;
    /**
     * Filled per instance, so every construction rebuilds the whole table. Several keys share one
     * value (US and CA "1", RU and KZ "7", GB, GG, IM and JE "44"), so a calling code cannot be
     * mapped back to a single country.
     */
    private Map<String, String> countryToCountryCallingCode = new HashMap<>();

    /**
     * Runs no initialisation. An object built here has a null context and an empty map, and can
     * only be created inside this class.
     */
    private CountryCode() {

    }

    /**
     * Fills the map before returning, so getCountryCode can be called right away.
     */
    public CountryCode(Context context) {
        this.context = context;
        initializeCountryCode();
    }

    /**
     * Order matters only for repeated keys, because HashMap.put replaces and the last put for a
     * key wins. Every repeated key below re-puts the value it already has, so the final map is the
     * same as if each key appeared once.
     */
    private void initializeCountryCode() {
        countryToCountryCallingCode.put("AF", "93"); // Afghanistan
        countryToCountryCallingCode.put("AL", "355"); // Albania
        countryToCountryCallingCode.put("DZ", "213"); // Algeria
        countryToCountryCallingCode.put("AD", "376"); // Andorra
        countryToCountryCallingCode.put("AO", "244"); // Angola
        // Entries of the form "1-NNN" share calling code 1 with US and CA. The digits after the
        // hyphen are the area code within that shared plan.
        countryToCountryCallingCode.put("AG", "1-268"); // Antigua and Barbuda
        countryToCountryCallingCode.put("AR", "54"); // Argentina
        countryToCountryCallingCode.put("AM", "374"); // Armenia
        countryToCountryCallingCode.put("AU", "61"); // Australia
        countryToCountryCallingCode.put("AT", "43"); // Austria
        countryToCountryCallingCode.put("AZ", "994"); // Azerbaijan
        countryToCountryCallingCode.put("BS", "1-242"); // Bahamas
        countryToCountryCallingCode.put("BH", "973"); // Bahrain
        countryToCountryCallingCode.put("BD", "880"); // Bangladesh
        countryToCountryCallingCode.put("BB", "1-246"); // Barbados
        countryToCountryCallingCode.put("BY", "375"); // Belarus
        countryToCountryCallingCode.put("BE", "32"); // Belgium
        countryToCountryCallingCode.put("BZ", "501"); // Belize
        countryToCountryCallingCode.put("BJ", "229"); // Benin
        countryToCountryCallingCode.put("BT", "975"); // Bhutan
        countryToCountryCallingCode.put("BO", "591"); // Bolivia
        countryToCountryCallingCode.put("BA", "387"); // Bosnia and Herzegovina
        countryToCountryCallingCode.put("BW", "267"); // Botswana
        countryToCountryCallingCode.put("BR", "55"); // Brazil
        countryToCountryCallingCode.put("BN", "673"); // Brunei
        countryToCountryCallingCode.put("BG", "359"); // Bulgaria
        countryToCountryCallingCode.put("BF", "226"); // Burkina Faso
        countryToCountryCallingCode.put("BI", "257"); // Burundi
        countryToCountryCallingCode.put("KH", "855"); // Cambodia
        countryToCountryCallingCode.put("CM", "237"); // Cameroon
        // Same value as "US". A lookup by country gives "1" for both.
        countryToCountryCallingCode.put("CA", "1"); // Canada
        countryToCountryCallingCode.put("CV", "238"); // Cape Verde
        countryToCountryCallingCode.put("CF", "236"); // Central African Republic
        countryToCountryCallingCode.put("TD", "235"); // Chad
        countryToCountryCallingCode.put("CL", "56"); // Chile
        countryToCountryCallingCode.put("CN", "86"); // China
        countryToCountryCallingCode.put("CO", "57"); // Colombia
        countryToCountryCallingCode.put("KM", "269"); // Comoros
        countryToCountryCallingCode.put("CD", "243"); // Congo, Democratic Republic of the Congo
        countryToCountryCallingCode.put("CG", "242"); // Congo, Republic of the Congo
        countryToCountryCallingCode.put("CR", "506"); // Costa Rica
        countryToCountryCallingCode.put("CI", "225"); // Cote d'Ivoire
        countryToCountryCallingCode.put("HR", "385"); // Croatia
        countryToCountryCallingCode.put("CU", "53"); // Cuba
        countryToCountryCallingCode.put("CY", "357"); // Cyprus
        countryToCountryCallingCode.put("CZ", "420"); // Czech Republic
        countryToCountryCallingCode.put("DK", "45"); // Denmark
        countryToCountryCallingCode.put("DJ", "253"); // Djibouti
        countryToCountryCallingCode.put("DM", "1-767"); // Dominica
        // Holds two area codes joined by "and", not one number. Code that splits on "-" alone gets
        // more than two parts.
        countryToCountryCallingCode.put("DO", "1-809and1-829"); // Dominican Republic
        countryToCountryCallingCode.put("EC", "593"); // Ecuador
        countryToCountryCallingCode.put("EG", "20"); // Egypt
        countryToCountryCallingCode.put("SV", "503"); // El Salvador
        countryToCountryCallingCode.put("GQ", "240"); // Equatorial Guinea
        countryToCountryCallingCode.put("ER", "291"); // Eritrea
        countryToCountryCallingCode.put("EE", "372"); // Estonia
        countryToCountryCallingCode.put("ET", "251"); // Ethiopia
        countryToCountryCallingCode.put("FJ", "679"); // Fiji
        countryToCountryCallingCode.put("FI", "358"); // Finland
        countryToCountryCallingCode.put("FR", "33"); // France
        countryToCountryCallingCode.put("GA", "241"); // Gabon
        countryToCountryCallingCode.put("GM", "220"); // Gambia
        countryToCountryCallingCode.put("GE", "995"); // Georgia
        countryToCountryCallingCode.put("DE", "49"); // Germany
        countryToCountryCallingCode.put("GH", "233"); // Ghana
        countryToCountryCallingCode.put("GR", "30"); // Greece
        countryToCountryCallingCode.put("GD", "1-473"); // Grenada
        countryToCountryCallingCode.put("GT", "502"); // Guatemala
        countryToCountryCallingCode.put("GN", "224"); // Guinea
        countryToCountryCallingCode.put("GW", "245"); // Guinea-Bissau
        countryToCountryCallingCode.put("GY", "592"); // Guyana
        countryToCountryCallingCode.put("HT", "509"); // Haiti
        countryToCountryCallingCode.put("HN", "504"); // Honduras
        countryToCountryCallingCode.put("HU", "36"); // Hungary
        countryToCountryCallingCode.put("IS", "354"); // Iceland
        countryToCountryCallingCode.put("IN", "91"); // India
        countryToCountryCallingCode.put("ID", "62"); // Indonesia
        countryToCountryCallingCode.put("IR", "98"); // Iran
        countryToCountryCallingCode.put("IQ", "964"); // Iraq
        countryToCountryCallingCode.put("IE", "353"); // Ireland
        countryToCountryCallingCode.put("IL", "972"); // Israel
        countryToCountryCallingCode.put("IT", "39"); // Italy
        countryToCountryCallingCode.put("JM", "1-876"); // Jamaica
        countryToCountryCallingCode.put("JP", "81"); // Japan
        countryToCountryCallingCode.put("JO", "962"); // Jordan
        // Same value as "RU".
        countryToCountryCallingCode.put("KZ", "7"); // Kazakhstan
        countryToCountryCallingCode.put("KE", "254"); // Kenya
        countryToCountryCallingCode.put("KI", "686"); // Kiribati
        countryToCountryCallingCode.put("KP", "850"); // North Korea
        countryToCountryCallingCode.put("KR", "82"); // South Korea
        countryToCountryCallingCode.put("KW", "965"); // Kuwait
        countryToCountryCallingCode.put("KG", "996"); // Kyrgyzstan
        countryToCountryCallingCode.put("LA", "856"); // Laos
        countryToCountryCallingCode.put("LV", "371"); // Latvia
        countryToCountryCallingCode.put("LB", "961"); // Lebanon
        countryToCountryCallingCode.put("LS", "266"); // Lesotho
        countryToCountryCallingCode.put("LR", "231"); // Liberia
        countryToCountryCallingCode.put("LY", "218"); // Libya
        countryToCountryCallingCode.put("LI", "423"); // Liechtenstein
        countryToCountryCallingCode.put("LT", "370"); // Lithuania
        countryToCountryCallingCode.put("LU", "352"); // Luxembourg
        countryToCountryCallingCode.put("MK", "389"); // Macedonia
        countryToCountryCallingCode.put("MG", "261"); // Madagascar
        countryToCountryCallingCode.put("MW", "265"); // Malawi
        countryToCountryCallingCode.put("MY", "60"); // Malaysia
        countryToCountryCallingCode.put("MV", "960"); // Maldives
        countryToCountryCallingCode.put("ML", "223"); // Mali
        countryToCountryCallingCode.put("MT", "356"); // Malta
        countryToCountryCallingCode.put("MH", "692"); // Marshall Islands
        countryToCountryCallingCode.put("MR", "222"); // Mauritania
        countryToCountryCallingCode.put("MU", "230"); // Mauritius
        countryToCountryCallingCode.put("MX", "52"); // Mexico
        countryToCountryCallingCode.put("FM", "691"); // Micronesia
        countryToCountryCallingCode.put("MD", "373"); // Moldova
        countryToCountryCallingCode.put("MC", "377"); // Monaco
        countryToCountryCallingCode.put("MN", "976"); // Mongolia
        countryToCountryCallingCode.put("ME", "382"); // Montenegro
        countryToCountryCallingCode.put("MA", "212"); // Morocco
        countryToCountryCallingCode.put("MZ", "258"); // Mozambique
        countryToCountryCallingCode.put("MM", "95"); // Myanmar (Burma)
        countryToCountryCallingCode.put("NA", "264"); // Namibia
        countryToCountryCallingCode.put("NR", "674"); // Nauru
        countryToCountryCallingCode.put("NP", "977"); // Nepal
        countryToCountryCallingCode.put("NL", "31"); // Netherlands
        countryToCountryCallingCode.put("NZ", "64"); // New Zealand
        countryToCountryCallingCode.put("NI", "505"); // Nicaragua
        countryToCountryCallingCode.put("NE", "227"); // Niger
        countryToCountryCallingCode.put("NG", "234"); // Nigeria
        countryToCountryCallingCode.put("NO", "47"); // Norway
        countryToCountryCallingCode.put("OM", "968"); // Oman
        countryToCountryCallingCode.put("PK", "92"); // Pakistan
        countryToCountryCallingCode.put("PW", "680"); // Palau
        countryToCountryCallingCode.put("PA", "507"); // Panama
        countryToCountryCallingCode.put("PG", "675"); // Papua New Guinea
        countryToCountryCallingCode.put("PY", "595"); // Paraguay
        countryToCountryCallingCode.put("PE", "51"); // Peru
        countryToCountryCallingCode.put("PH", "63"); // Philippines
        countryToCountryCallingCode.put("PL", "48"); // Poland
        countryToCountryCallingCode.put("PT", "351"); // Portugal
        countryToCountryCallingCode.put("QA", "974"); // Qatar
        countryToCountryCallingCode.put("RO", "40"); // Romania
        countryToCountryCallingCode.put("RU", "7"); // Russia
        countryToCountryCallingCode.put("RW", "250"); // Rwanda
        countryToCountryCallingCode.put("KN", "1-869"); // Saint Kitts and Nevis
        countryToCountryCallingCode.put("LC", "1-758"); // Saint Lucia
        countryToCountryCallingCode.put("VC", "1-784"); // Saint Vincent and the Grenadines
        countryToCountryCallingCode.put("WS", "685"); // Samoa
        countryToCountryCallingCode.put("SM", "378"); // San Marino
        countryToCountryCallingCode.put("ST", "239"); // Sao Tome and Principe
        countryToCountryCallingCode.put("SA", "966"); // Saudi Arabia
        countryToCountryCallingCode.put("SN", "221"); // Senegal
        countryToCountryCallingCode.put("RS", "381"); // Serbia
        countryToCountryCallingCode.put("SC", "248"); // Seychelles
        countryToCountryCallingCode.put("SL", "232"); // Sierra Leone
        countryToCountryCallingCode.put("SG", "65"); // Singapore
        countryToCountryCallingCode.put("SK", "421"); // Slovakia
        countryToCountryCallingCode.put("SI", "386"); // Slovenia
        countryToCountryCallingCode.put("SB", "677"); // Solomon Islands
        countryToCountryCallingCode.put("SO", "252"); // Somalia
        countryToCountryCallingCode.put("ZA", "27"); // South Africa
        countryToCountryCallingCode.put("ES", "34"); // Spain
        countryToCountryCallingCode.put("LK", "94"); // Sri Lanka
        countryToCountryCallingCode.put("SD", "249"); // Sudan
        countryToCountryCallingCode.put("SR", "597"); // Suriname
        countryToCountryCallingCode.put("SZ", "268"); // Swaziland
        countryToCountryCallingCode.put("SE", "46"); // Sweden
        countryToCountryCallingCode.put("CH", "41"); // Switzerland
        countryToCountryCallingCode.put("SY", "963"); // Syria
        countryToCountryCallingCode.put("TJ", "992"); // Tajikistan
        countryToCountryCallingCode.put("TZ", "255"); // Tanzania
        countryToCountryCallingCode.put("TH", "66"); // Thailand
        countryToCountryCallingCode.put("TL", "670"); // Timor-Leste
        countryToCountryCallingCode.put("TG", "228"); // Togo
        countryToCountryCallingCode.put("TO", "676"); // Tonga
        countryToCountryCallingCode.put("TT", "1-868"); // Trinidad and Tobago
        countryToCountryCallingCode.put("TN", "216"); // Tunisia
        countryToCountryCallingCode.put("TR", "90"); // Turkey
        countryToCountryCallingCode.put("TM", "993"); // Turkmenistan
        countryToCountryCallingCode.put("TV", "688"); // Tuvalu
        countryToCountryCallingCode.put("UG", "256"); // Uganda
        countryToCountryCallingCode.put("UA", "380"); // Ukraine
        countryToCountryCallingCode.put("AE", "971"); // United Arab Emirates
        countryToCountryCallingCode.put("GB", "44"); // United Kingdom
        countryToCountryCallingCode.put("US", "1"); // United States
        countryToCountryCallingCode.put("UY", "598"); // Uruguay
        countryToCountryCallingCode.put("UZ", "998"); // Uzbekistan
        countryToCountryCallingCode.put("VU", "678"); // Vanuatu
        countryToCountryCallingCode.put("VA", "379"); // Vatican City
        countryToCountryCallingCode.put("VE", "58"); // Venezuela
        countryToCountryCallingCode.put("VN", "84"); // Vietnam
        countryToCountryCallingCode.put("YE", "967"); // Yemen
        countryToCountryCallingCode.put("ZM", "260"); // Zambia
        countryToCountryCallingCode.put("ZW", "263"); // Zimbabwe

        // "GE" and "SO" were already put above with these same values, so these two lines leave
        // the map unchanged.
        countryToCountryCallingCode.put("GE", "995"); // Georgia
        countryToCountryCallingCode.put("TW", "886"); // Taiwan
        countryToCountryCallingCode.put("SO", "252"); // Somalia
        // The key is "GE", the same key as Georgia, so this adds no separate entry. The map keeps
        // a single "GE" → "995".
        countryToCountryCallingCode.put("GE", "995"); // South Ossetia
        // "CX" and "CC" share "61" with "AU".
        countryToCountryCallingCode.put("CX", "61"); // Christmas Island
        countryToCountryCallingCode.put("CC", "61"); // Cocos (Keeling) Islands
        countryToCountryCallingCode.put("NF", "672"); // Norfolk Island
        countryToCountryCallingCode.put("NC", "687"); // New Caledonia
        countryToCountryCallingCode.put("PF", "689"); // French Polynesia
        // "YT" and "RE" both map to "262".
        countryToCountryCallingCode.put("YT", "262"); // Mayotte
        // "BL", "MF" and the Guadeloupe key "GP" all map to "590".
        countryToCountryCallingCode.put("BL", "590"); // Saint Barthelemy
        countryToCountryCallingCode.put("MF", "590"); // Saint Martin
        countryToCountryCallingCode.put("PM", "508"); // Saint Pierre and Miquelon
        countryToCountryCallingCode.put("WF", "681"); // Wallis and Futuna
        countryToCountryCallingCode.put("CK", "682"); // Cook Islands
        countryToCountryCallingCode.put("NU", "683"); // Niue
        countryToCountryCallingCode.put("TK", "690"); // Tokelau
        // "GG", "IM" and "JE" share "44" with "GB".
        countryToCountryCallingCode.put("GG", "44"); // Guernsey
        countryToCountryCallingCode.put("IM", "44"); // Isle of Man
        countryToCountryCallingCode.put("JE", "44"); // Jersey
        countryToCountryCallingCode.put("AI", "1-264"); // Anguilla
        countryToCountryCallingCode.put("BM", "1-441"); // Bermuda
        countryToCountryCallingCode.put("IO", "246"); // British Indian Ocean Territory
        countryToCountryCallingCode.put("VG", "1-284"); // British Virgin Islands
        countryToCountryCallingCode.put("KY", "1-345"); // Cayman Islands
        countryToCountryCallingCode.put("FK", "500"); // Falkland Islands
        countryToCountryCallingCode.put("GI", "350"); // Gibraltar
        countryToCountryCallingCode.put("MS", "1-664"); // Montserrat
        countryToCountryCallingCode.put("SH", "290"); // Saint Helena and Ascension Island
        countryToCountryCallingCode.put("TC", "1-649"); // Turks And Caicos Islands
        countryToCountryCallingCode.put("MP", "1-670"); // Northern Mariana Islands
        // Like "DO", two area codes joined by "and".
        countryToCountryCallingCode.put("PR", "1-787and1-939"); // Puerto Rico
        countryToCountryCallingCode.put("AS", "1-684"); // American Samoa
        countryToCountryCallingCode.put("GU", "1-671"); // Guam
        countryToCountryCallingCode.put("VI", "1-340"); // U.S. Virgin Islands
        countryToCountryCallingCode.put("HK", "852"); // Hong Kong
        countryToCountryCallingCode.put("MO", "853"); // Macau
        countryToCountryCallingCode.put("FO", "298"); // Faroe Islands
        countryToCountryCallingCode.put("GL", "299"); // Greenland
        countryToCountryCallingCode.put("GF", "594"); // French Guiana
        countryToCountryCallingCode.put("GP", "590"); // Guadeloupe
        countryToCountryCallingCode.put("MQ", "596"); // Martinique
        countryToCountryCallingCode.put("RE", "262"); // Reunion
        // A hyphenated sub-code under "358", the same leading code as "FI". This is not the
        // "1-NNN" form.
        countryToCountryCallingCode.put("AX", "358-18"); // Aland Islands
        countryToCountryCallingCode.put("AW", "297"); // Aruba
        countryToCountryCallingCode.put("AN", "599"); // Netherlands Antilles
        countryToCountryCallingCode.put("SJ", "47"); // Svalbard and Jan Mayen
        countryToCountryCallingCode.put("AC", "247"); // Ascension
        countryToCountryCallingCode.put("TA", "290"); // Tristan da Cunha
        countryToCountryCallingCode.put("CS", "381"); // Kosovo
        countryToCountryCallingCode.put("PS", "970"); // Palestinian Territory
        countryToCountryCallingCode.put("EH", "212"); // Western Sahara
    }

    /**
     * The whole table, keyed by uppercase ISO code, values as stored. Country builds its list
     * from it.
     */
    public Map<String, String> getCountryCallingCodes() {
        return countryToCountryCallingCode;
    }

    /**
     * Returns the calling code string for the SIM's country exactly as stored, hyphen or "and"
     * included. Returns null when the SIM's ISO code has no key in the map. Requires a non-null
     * context from the public constructor.
     */
    public String getCountryCode() {
        // getSimCountryIso reports the code in lowercase, while the map keys are uppercase.
        // Uppercasing makes them match, for example "in" → "IN" → "91".
        TelephonyManager telephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        // Get the Country ISO code
        String countryISO = telephonyManager.getSimCountryIso().toUpperCase(Locale.ROOT);
        // Left null when no entry matches. No default code is substituted.
        String countryCallingCode = null;
        if (countryISO != null) {
            countryCallingCode = countryToCountryCallingCode.get(countryISO);
        }
        // Logs the result even when it is null.
        AndroidLogger.log(1, TAG, "Country calling code for current sim is: " +
                countryCallingCode);
        return countryCallingCode;
    }
}
