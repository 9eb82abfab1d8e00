/*
 * Builds fifteen text styles once, when the class is first initialised, and publishes them as
 * static final fields; the class is abstract and has no instance members. Every style comes from
 * the same call shape: BaseStyles.DEFAULT combined with one numbered TypographyTokens set of size,
 * weight, family, style and tracking, with the other arguments identical in every call. Token sets
 * 1 to 15 map in order onto the display, headline, title, body and label styles, large to small
 * within each group. Reading any field runs the static block, which in turn reads, and so
 * initialises, TypographyTokens.
 */
package unnamed;

/**
 * An exception inside the static block fails class initialisation: the first access throws
 * ExceptionInInitializerError and later accesses throw NoClassDefFoundError. Every token field
 * read here must therefore be valid when this class loads.
 */
public abstract class AppTypography {

    /**
     * The fields are declared alphabetically. The static block assigns them in token order, each
     * exactly once, as final requires.
     */
    public static final pn3 bodyLarge;
    public static final pn3 bodyMedium;
    public static final pn3 bodySmall;
    public static final pn3 displayLarge;
    public static final pn3 displayMedium;
    public static final pn3 displaySmall;
    public static final pn3 headlineLarge;
    public static final pn3 headlineMedium;
    public static final pn3 headlineSmall;
    public static final pn3 labelLarge;
    public static final pn3 labelMedium;
    public static final pn3 labelSmall;
    public static final pn3 titleLarge;
    public static final pn3 titleMedium;
    public static final pn3 titleSmall;

    static {
        // All thirty calls share this base, so the resulting styles differ only in their five
        // token arguments.
        pn3 baseStyle = BaseStyles.DEFAULT;

        // 0L, null and 16645977 are passed unchanged in every call; only the five token values
        // vary. displayLarge takes set 1.
        displayLarge = pn3.a(baseStyle, 0L, TypographyTokens.text1Size, TypographyTokens.text1Weight, TypographyTokens.text1Family, TypographyTokens.text1Style, TypographyTokens.text1Tracking, null, 16645977);
        // Holding text2Size in a local changes nothing. The other sets pass the same kind of value
        // directly.
        long size = TypographyTokens.text2Size;

        displayMedium = pn3.a(baseStyle, 0L, size, TypographyTokens.text2Weight, TypographyTokens.text2Family, TypographyTokens.text2Style, TypographyTokens.text2Tracking, null, 16645977);

        // Sets 1 to 3 feed the display styles, large to small.
        displaySmall = pn3.a(baseStyle, 0L, TypographyTokens.text3Size, TypographyTokens.text3Weight, TypographyTokens.text3Family, TypographyTokens.text3Style, TypographyTokens.text3Tracking, null, 16645977);

        // Sets 4 to 6 feed the headline styles.
        headlineLarge = pn3.a(baseStyle, 0L, TypographyTokens.text4Size, TypographyTokens.text4Weight, TypographyTokens.text4Family, TypographyTokens.text4Style, TypographyTokens.text4Tracking, null, 16645977);

        headlineMedium = pn3.a(baseStyle, 0L, TypographyTokens.text5Size, TypographyTokens.text5Weight, TypographyTokens.text5Family, TypographyTokens.text5Style, TypographyTokens.text5Tracking, null, 16645977);

        headlineSmall = pn3.a(baseStyle, 0L, TypographyTokens.text6Size, TypographyTokens.text6Weight, TypographyTokens.text6Family, TypographyTokens.text6Style, TypographyTokens.text6Tracking, null, 16645977);

        // Sets 7 to 9 feed the title styles.
        titleLarge = pn3.a(baseStyle, 0L, TypographyTokens.text7Size, TypographyTokens.text7Weight, TypographyTokens.text7Family, TypographyTokens.text7Style, TypographyTokens.text7Tracking, null, 16645977);

        titleMedium = pn3.a(baseStyle, 0L, TypographyTokens.text8Size, TypographyTokens.text8Weight, TypographyTokens.text8Family, TypographyTokens.text8Style, TypographyTokens.text8Tracking, null, 16645977);

        titleSmall = pn3.a(baseStyle, 0L, TypographyTokens.text9Size, TypographyTokens.text9Weight, TypographyTokens.text9Family, TypographyTokens.text9Style, TypographyTokens.text9Tracking, null, 16645977);

        // Sets 10 to 12 feed the body styles. Renumbering a token set in any of these calls
        // changes which field gets which look.
        bodyLarge = pn3.a(baseStyle, 0L, TypographyTokens.text10Size, TypographyTokens.text10Weight, TypographyTokens.text10Family, TypographyTokens.text10Style, TypographyTokens.text10Tracking, null, 16645977);

        bodyMedium = pn3.a(baseStyle, 0L, TypographyTokens.text11Size, TypographyTokens.text11Weight, TypographyTokens.text11Family, TypographyTokens.text11Style, TypographyTokens.text11Tracking, null, 16645977);

        bodySmall = pn3.a(baseStyle, 0L, TypographyTokens.text12Size, TypographyTokens.text12Weight, TypographyTokens.text12Family, TypographyTokens.text12Style, TypographyTokens.text12Tracking, null, 16645977);

        // Sets 13 to 15 feed the label styles, the last ones assigned to fields.
        labelLarge = pn3.a(baseStyle, 0L, TypographyTokens.text13Size, TypographyTokens.text13Weight, TypographyTokens.text13Family, TypographyTokens.text13Style, TypographyTokens.text13Tracking, null, 16645977);

        labelMedium = pn3.a(baseStyle, 0L, TypographyTokens.text14Size, TypographyTokens.text14Weight, TypographyTokens.text14Family, TypographyTokens.text14Style, TypographyTokens.text14Tracking, null, 16645977);

        labelSmall = pn3.a(baseStyle, 0L, TypographyTokens.text15Size, TypographyTokens.text15Weight, TypographyTokens.text15Family, TypographyTokens.text15Style, TypographyTokens.text15Tracking, null, 16645977);

        // The remaining token sets are built as well, but their styles are not kept.
        pn3.a(baseStyle, 0L, TypographyTokens.text16Size, TypographyTokens.text16Weight, TypographyTokens.text16Family, TypographyTokens.text16Style, TypographyTokens.text16Tracking, null, 16645977);
        // Sets 16 through 30 must still be readable without error, since a failure in any of these
        // calls fails class initialisation.
        pn3.a(baseStyle, 0L, TypographyTokens.text17Size, TypographyTokens.text17Weight, TypographyTokens.text17Family, TypographyTokens.text17Style, TypographyTokens.text17Tracking, null, 16645977);
        pn3.a(baseStyle, 0L, TypographyTokens.text18Size, TypographyTokens.text18Weight, TypographyTokens.text18Family, TypographyTokens.text18Style, TypographyTokens.text18Tracking, null, 16645977);
        pn3.a(baseStyle, 0L, TypographyTokens.text19Size, TypographyTokens.text19Weight, TypographyTokens.text19Family, TypographyTokens.text19Style, TypographyTokens.text19Tracking, null, 16645977);
        pn3.a(baseStyle, 0L, TypographyTokens.text20Size, TypographyTokens.text20Weight, TypographyTokens.text20Family, TypographyTokens.text20Style, TypographyTokens.text20Tracking, null, 16645977);
        pn3.a(baseStyle, 0L, TypographyTokens.text21Size, TypographyTokens.text21Weight, TypographyTokens.text21Family, TypographyTokens.text21Style, TypographyTokens.text21Tracking, null, 16645977);
        pn3.a(baseStyle, 0L, TypographyTokens.text22Size, TypographyTokens.text22Weight, TypographyTokens.text22Family, TypographyTokens.text22Style, TypographyTokens.text22Tracking, null, 16645977);
        pn3.a(baseStyle, 0L, TypographyTokens.text23Size, TypographyTokens.text23Weight, TypographyTokens.text23Family, TypographyTokens.text23Style, TypographyTokens.text23Tracking, null, 16645977);
        pn3.a(baseStyle, 0L, TypographyTokens.text24Size, TypographyTokens.text24Weight, TypographyTokens.text24Family, TypographyTokens.text24Style, TypographyTokens.text24Tracking, null, 16645977);
        pn3.a(baseStyle, 0L, TypographyTokens.text25Size, TypographyTokens.text25Weight, TypographyTokens.text25Family, TypographyTokens.text25Style, TypographyTokens.text25Tracking, null, 16645977);
        pn3.a(baseStyle, 0L, TypographyTokens.text26Size, TypographyTokens.text26Weight, TypographyTokens.text26Family, TypographyTokens.text26Style, TypographyTokens.text26Tracking, null, 16645977);
        pn3.a(baseStyle, 0L, TypographyTokens.text27Size, TypographyTokens.text27Weight, TypographyTokens.text27Family, TypographyTokens.text27Style, TypographyTokens.text27Tracking, null, 16645977);
        pn3.a(baseStyle, 0L, TypographyTokens.text28Size, TypographyTokens.text28Weight, TypographyTokens.text28Family, TypographyTokens.text28Style, TypographyTokens.text28Tracking, null, 16645977);
        pn3.a(baseStyle, 0L, TypographyTokens.text29Size, TypographyTokens.text29Weight, TypographyTokens.text29Family, TypographyTokens.text29Style, TypographyTokens.text29Tracking, null, 16645977);
        pn3.a(baseStyle, 0L, TypographyTokens.text30Size, TypographyTokens.text30Weight, TypographyTokens.text30Family, TypographyTokens.text30Style, TypographyTokens.text30Tracking, null, 16645977);
    }
}
