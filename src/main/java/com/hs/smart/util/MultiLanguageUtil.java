/*
 * Turns a saved integer language index into a Locale, applies it to Android resources, and also
 * turns indexes into language codes or tags. The index is kept as a string under SAVE_LANGUAGE
 * through HsStringCache. updateLanguage writes it and then applies the configuration again, and
 * getLanguageLocale reads it back. The singleton holds one Context, and init must run before
 * getInstance, setConfiguration, updateLanguage or attachBaseContext is used, or getInstance
 * throws IllegalStateException. In the no-argument getLanguageLocale, index 0 and any index it
 * does not map fall back to the first locale of the system-wide Resources.
 */
package com.hs.smart.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.hs.smart.log.LogUtils;

import java.util.Locale;
import java.util.Objects;

public class MultiLanguageUtil {
     private static final String TAG = "MultiLanguageUtil";
    /**
     * Context given to init; setConfiguration updates this Context's Resources, so lookups through
     * it change language.
     */
    private Context mContext;

    /**
     * The single shared instance, created once by init; later init calls with another Context
     * leave it unchanged.
     */
    private static MultiLanguageUtil instance;
    public static final String SAVE_LANGUAGE="save_language";

    public static void init(Context context){
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test under the class lock keeps two racing threads from both constructing it.
        if (instance==null){
            synchronized (MultiLanguageUtil.class){
                if (instance==null){
                    instance=new MultiLanguageUtil(context);
                }
            }
        }
    }

    public static MultiLanguageUtil getInstance(){
        if (instance==null){
            throw new IllegalStateException("You must be init MultiLanguageUtil first");
        }
        return instance;
    }

    private MultiLanguageUtil(Context mContext) {
        this.mContext = mContext;
    }

    public void setConfiguration() {
        // Reads the saved index, sets its Locale on this Context's Configuration, then passes that
        // configuration back with the current display metrics so later resource lookups use the
        // chosen language.
        Locale targetLocale = getLanguageLocale();
        Configuration config = mContext.getResources().getConfiguration();
        config.setLocale(targetLocale);
        Resources resources = mContext.getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
    /**
     * 获取选择的语言
     */
    public static Locale getLanguageLocale() {
        // The stored value must parse as an int; a non-numeric value makes parseInt throw
        // NumberFormatException, which is not caught here. For example a saved "4" gives ru_RU,
        // while "0" or "12" reaches the default branch and returns the system locale.
        int languageIndex = Integer.parseInt(HsStringCache.getInstance().queryCache(SAVE_LANGUAGE, "0"));
        switch (languageIndex) {
            case 1:
                return Locale.CHINA;
            case 2:
                return Locale.US;
            case 3:
                return Locale.JAPAN;
            case 4:
                return new Locale("ru", "RU");
            case 5:
                return new Locale("it", "IT");
            case 6:
                return new Locale("de", "DE");
            case 7:
                return new Locale("fr", "FR");
            case 8:
                return new Locale("es", "ES");
            case 9:
                return new Locale("pl", "PL");
            default:
                return getSystemLocale();
        }
    }

    public static Locale getSystemLocale() {
        //In Android7.0, Locale changes to LocaleList
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public void updateLanguage(int selectLanguage) {

        // The cache must be written before setConfiguration runs, because that call reads the
        // index back from it. For example updateLanguage(3) stores "3" and switches resources to
        // ja_JP.
        HsStringCache.getInstance().addCache(MultiLanguageUtil.SAVE_LANGUAGE, String.valueOf(selectLanguage));

        MultiLanguageUtil.getInstance().setConfiguration();

    }

    /**
     * do not need to add code here
     * if you change the attachBaseContext(Context newBase) in BaseActivity,
     * override attachBaseContext and wrap with attachBaseContext method
     */
    public static Context attachBaseContext(Context context) {
        // Callers pass their base Context and use the returned Context in its place; the locale is
        // resolved through getInstance, so init must already have run.
        return createConfigurationResources(context);
    }

    /**
     * base context
     */
    private static Context createConfigurationResources(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        // Sets the saved locale on the Configuration of the given context's Resources, then builds
        // a new Context from that configuration so resources loaded through the new Context use
        // the chosen language.
        configuration.setLocale(MultiLanguageUtil.getInstance().getLanguageLocale());

        return context.createConfigurationContext(configuration);
    }

    /**
     * 获取语言的简写
     *
     * @param languageNum 0:语言跟随系统简写 1:zh 2:en 3:ja 4:ru 5:it 6:de 7:fr 8:es 9:pl 10:tr 11:es 12:he 13:de 14:vi
     * @return zh en
     */
    public static String getSimpleLanguage(int languageNum) {
        String target;
        // Returns only the language part for an index. Index 0 goes through getSysLocale, so a
        // system language it does not map comes back as "en". Indexes 8 and 11 both give "es", and
        // 6 and 13 both give "de". Any index outside 0 to 14 returns an empty string.
        switch (languageNum) {
            case 0:
                target = getSysLocale().getLanguage();
                break;
            case 1:
                target = Locale.SIMPLIFIED_CHINESE.getLanguage();
                break;
            case 2:
                target = Locale.US.getLanguage();
                break;
            case 3:
                target = Locale.JAPAN.getLanguage();
                break;
            case 4:
                target = new Locale("ru").getLanguage();
                break;
            case 5:
                target = new Locale("it").getLanguage();
                break;
            case 6:
                target = new Locale("de").getLanguage();
                break;
            case 7:
                target = new Locale("fr").getLanguage();
                break;
            case 8:
                target = new Locale("es").getLanguage();
                break;
            case 9:
                target = new Locale("pl").getLanguage();
                break;
            case 10:
                target = new Locale("tr").getLanguage();
                break;
            case 11:
                target = new Locale("es").getLanguage();
                break;
            case 12:
                target = new Locale("he").getLanguage();
                break;
            case 13:
                target = new Locale("de").getLanguage();
                break;
            case 14:
                target = new Locale("vi").getLanguage();
                break;
            default:
                target = "";
                break;
        }
        LogUtils.d("debug user getLanguage language = " + target + " type =>" + languageNum);
        return target;
    }

    /**
     * @return the system locale of the phone
     */
    public static Locale getSysLocale() {

        //In Android7.0, Locale changes to LocaleList
        String languageReal = Resources.getSystem().getConfiguration().getLocales()
            .get(0).getLanguage().toLowerCase();

        // Starting from en_US means any system language missing from the switch, such as "sv",
        // ends up as US English.
        Locale locale = Locale.US;//defaule english
        // Each matched language gets one fixed country, so any Chinese system locale, traditional
        // variants included, becomes zh_CN.
        switch (languageReal) {
            case "zh":
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case "ja":
                locale = Locale.JAPAN;
                break;
            case "ko":
                locale = Locale.KOREA;
                break;
            case "de":
                locale = Locale.GERMANY;
                break;
            case "it":
                locale = new Locale("it", "IT");
                break;
            case "fr":
                locale = Locale.FRANCE;
                break;
            case "ru":
                locale = new Locale("ru", "RU");
                break;
            case "pt":
                locale = new Locale("pt", "PT");
                break;
            case "pl":
                locale = new Locale("pl", "PL");
                break;
            case "en":
                locale = Locale.US;
                break;
            case "hi":
                locale = new Locale("hi", "IN");
                break;
            case "es":
                locale = new Locale("es", "ES");
                break;
            case "nl":
                locale = new Locale("nl", "NL");
                break;

        }
        LogUtils.d("当前本地语言为：" + locale.getLanguage());
        return locale;
    }

    /**
     * language is zh,not includes language follow mobile
     *
     * @return
     */
    public static boolean currentSystemLanguageIsZh() {
        // A parse failure is swallowed and leaves 0, so a bad saved value is treated as following
        // the system language.
        int language = 0;
        try {
            language = Integer.parseInt(HsStringCache.getInstance().queryCache(SAVE_LANGUAGE, "0"));
        } catch (Exception e) {
        }
        // A non-zero saved index decides on its own: only 1 counts as Chinese, even when the
        // system language is Chinese.
        if (language != 0) {
            return language == 1;
        }
        try {
            // With index 0 the system language decides; getSysLocale only returns languages from
            // its fixed set, and "zh" is the only one of them ending in "zh".
            if (getSysLocale().getLanguage().endsWith("zh")) {
                return true;
            }
            return false;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 获取语言名字
     *
     * @param languageNum 0:语言跟随系统简写 1:zh 2:en 3:ja 4:ru 5:it 6:de 7:fr 8:es 9:pl 10:tr 11:es 12:he 13:de 14:vi
     * @return zh-CN
     */
    public static String getLanguageNameByPos(int languageNum) {

        String target;
        // Builds a language-country tag such as "zh-CN". For index 0 the system locale is matched:
        // zh_CN keeps its tag, ja or ja_JP becomes "ja-JP", six European languages get fixed tags,
        // and anything else, for example a Korean system, becomes "en-US". Indexes 8 and 11 share
        // "es-ES", and any index outside 0 to 14 returns "".
        switch (languageNum) {
            case 0:
                Locale sysLocale = getSysLocale();
                if (Locale.SIMPLIFIED_CHINESE.equals(sysLocale)) {
                    target = makeLanguageString(sysLocale);
                } else if (Locale.JAPANESE.equals(sysLocale) || Locale.JAPAN.equals(sysLocale)) {
                    target = makeLanguageString(Locale.JAPAN);
                } else {
                    String language = sysLocale.getLanguage();
                    if (language.equals("it")) {
                        target = "it-IT";
                    } else if (language.equals("ru")) {
                        target = "ru-RU";
                    } else if (language.equals("fr")) {
                        target = "fr-FR";
                    } else if (language.equals("de")) {
                        target = "de-DE";
                    } else if (language.equals("es")) {
                        target = "es-ES";
                    } else if (language.equals("pl")) {
                        target = "pl-PL";
                    } else {
                        target = makeLanguageString(Locale.US);
                    }
                }
                break;
            case 1:
                target = makeLanguageString(Locale.SIMPLIFIED_CHINESE);
                break;
            case 2:
                target = makeLanguageString(Locale.US);
                break;
            case 3:
                target = makeLanguageString(Locale.JAPAN);
                break;
            case 4:
                target = "ru-RU";
                break;
            case 5:
                target = "it-IT";
                break;
            case 6:
                target = "de-DE";
                break;
            case 7:
                target = makeLanguageString(Locale.FRANCE);
                break;
            case 8:
            case 11:
                target = "es-ES";
                break;
            case 9:
                target = "pl-PL";
                break;
            case 10:
                target = "tr-TR";
                break;
            case 12:
                target = "he-IL";
                break;
            case 13:
                target = "de-DE";
                break;
            case 14:
                target = "vi-VN";
                break;
            default:
                target = "";
                break;
        }
        LogUtils.d("debug user getLanguage language = " + target);
        return target;
    }

    /**
     * @param locale
     * @return eg:zh-CN
     */
    public static String makeLanguageString(Locale locale) {
        // Joins language and country with a hyphen, e.g. Locale.FRANCE gives "fr-FR"; a locale
        // with no country gives a trailing hyphen, as in "ja-".
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /**
     * 获取语言的简写
     *
     * @return zh>cn en>en
     */
    public static String getLanguageSimple() {
        // Same parsing rule as getLanguageLocale: a non-numeric saved value throws
        // NumberFormatException.
        int languageIndex = Integer.parseInt(HsStringCache.getInstance().queryCache(SAVE_LANGUAGE, "0"));
        return getLanguageSimple(languageIndex);
    }

    /**
     * 获取语言的简写
     *
     * @return zh-CN>cn en>en
     */
    public static String getLanguageSimple(int languageIndex) {
        // Reduces the tag to one of three codes: "cn" for zh with CN, TW or HK, "ja" for ja, and
        // "en" for everything else. For example index 1 gives "zh-CN" and then "cn", index 4 gives
        // "ru-RU" and then "en", and an unknown index gives "" and then "en".
        String languageOriginal = getLanguageNameByPos(languageIndex);
        String[] parts = languageOriginal.split("-");
        if (parts.length == 0) {
            return "en";
        }
        String languageReal = parts[0];
        // The country is empty when the tag has no hyphen.
        String country = parts.length > 1 ? parts[1] : "";


        if (Objects.equals(languageReal, "zh") && "CN".equals(country)
            || Objects.equals(languageReal, "zh") && "TW".equals(country)
            || Objects.equals(languageReal, "zh") && "HK".equals(country)) {
            languageOriginal = "cn";
        } else if (Objects.equals(languageReal, "ja") || Objects.equals(languageReal, "ja-Jp")) {
            languageOriginal = "ja";
        } else {
            languageOriginal = "en";
        }
        LogUtils.d("语言：" + "languageOriginal:$localLanguage");
        return languageOriginal;
    }

    /**
     * 获取选择的语言
     */
    public static Locale getLanguageLocale(int languageIndex) {
        // Maps indexes 1 to 9 the same way as the no-argument version but reads nothing from the
        // cache. Every other index, 0 included, returns the JVM default Locale.getDefault()
        // instead of the system Resources locale.
        switch (languageIndex) {
            case 1:
                return Locale.CHINA;
            case 2:
                return Locale.US;
            case 3:
                return Locale.JAPAN;
            case 4:
                return new Locale("ru", "RU");
            case 5:
                return new Locale("it", "IT");
            case 6:
                return new Locale("de", "DE");
            case 7:
                return new Locale("fr", "FR");
            case 8:
                return new Locale("es", "ES");
            case 9:
                return new Locale("pl", "PL");
            default:
                return Locale.getDefault();
        }
    }
}
