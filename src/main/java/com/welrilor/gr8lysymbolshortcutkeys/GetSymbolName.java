/*
 * Holds one constant per symbol menu entry, each carrying four strings (a color resource name, a
 * symbol, a lookup name and a menu indicator) that the constructor fixes and the getters read
 * back. The first three constants are menu-level entries and the rest follow in a fixed
 * declaration order. values() and ordinal() reproduce that order, so it is the order any caller
 * iterating the enum sees. Callers turn a stored name string back into a constant with getEnum,
 * and size gives the entry count. Every constant declared here passes "alone" as its menu
 * indicator.
 */
package com.welrilor.gr8lysymbolshortcutkeys;

/**
 * Utility Enum Constant for constructing and sorting search list
 * Symbol map
 */
public enum GetSymbolName {
    //Structure is [Color code in Colors.xml, Symbol , Name, Menu indicator]

    //Symbol menu entry
    favorites("a_light_red", "","favorites", "alone"),
    /**
     * all_symbols and basic_symbols share a_light_red with favorites just above. Declared first,
     * these three constants come first in values() and hold ordinals 0, 1 and 2.
     */
    all_symbols("a_light_red", "","all_symbols", "alone"),
    basic_symbols("a_light_red", "","basic_symbols", "alone"),
    /**
     * From here to the end, each constant's third argument is spelled exactly like the constant
     * identifier, which lets getEnum(x) behave like valueOf(x) for these entries. Renaming a
     * constant without its name string, or the reverse, makes the two disagree.
     */
    basic_latin("a_light_blue","", "basic_latin", "alone"),
    latin_1_supplement("a_light_blue","", "latin_1_supplement", "alone"),
    latin_extended_a("a_light_blue","", "latin_extended_a", "alone"),
    latin_extended_b("a_light_blue","", "latin_extended_b", "alone"),
    latin_extended_c("a_light_blue","", "latin_extended_c", "alone"),
    latin_extended_d("a_light_blue","", "latin_extended_d", "alone"),
    latin_extended_e("a_light_blue","", "latin_extended_e", "alone"),
    latin_extended_additional("a_light_blue","", "latin_extended_additional", "alone"),
    /**
     * Related blocks reuse one color, as the latin entries above all pass a_light_blue, while the
     * next group steps to the next palette entry. The color is only a name string here, so the
     * compiler cannot check it against the color resources.
     */
    ipa_extensions("a_light_orange","", "ipa_extensions", "alone"),
    spacing_modifier_letters("a_light_purple","", "spacing_modifier_letters", "alone"),
    combining_diacritical_marks("a_light_yellow","", "combining_diacritical_marks", "alone"),
    combining_diacritical_marks_extended("a_light_yellow","", "combining_diacritical_marks_extended", "alone"),
    combining_diacritical_marks_supplement("a_light_yellow","", "combining_diacritical_marks_supplement", "alone"),
    combining_diacritical_marks_for_symbols("a_light_yellow","", "combining_diacritical_marks_for_symbols", "alone"),
    combining_half_marks("a_light_yellow","", "combining_half_marks", "alone"),
    ancient_symbols("a_light_green","","ancient_symbols", "alone"),
    ancient_greek_musical_notation("a_light_green","","ancient_greek_musical_notation", "alone"),
    ancient_greek_numbers("a_light_green","","ancient_greek_numbers", "alone"),
    greek_extended("a_light_pink","","greek_extended", "alone"),
    greek_and_coptic("a_light_pink","","greek_and_coptic", "alone"),
    coptic_epact_numbers("a_light_white","", "coptic_epact_numbers", "alone"),
    coptic("a_light_white","","coptic", "alone"),
    cyrillic("a_dark_red","", "cyrillic", "alone"),
    cyrillic_supplement("a_dark_red","","cyrillic_supplement", "alone"),
    cyrillic_extended_a("a_dark_red","","cyrillic_extended_a", "alone"),
    cyrillic_extended_b("a_dark_red","","cyrillic_extended_b", "alone"),
    cyrillic_extended_c("a_dark_red","","cyrillic_extended_c", "alone"),
    armenian("a_dark_blue","", "armenian", "alone"),
    hebrew("a_dark_orange","", "hebrew", "alone"),
    arabic("a_dark_purple","","arabic", "alone"),
    arabic_supplement("a_dark_purple","","arabic_supplement", "alone"),
    arabic_extended_a("a_dark_purple","","arabic_extended_a", "alone"),
    arabic_presentation_forms_a("a_dark_purple","","arabic_presentation_forms_a", "alone"),
    arabic_presentation_forms_b("a_dark_purple","","arabic_presentation_forms_b", "alone"),
    arabic_mathematical_alphabetic_symbols("a_dark_purple","","arabic_mathematical_alphabetic_symbols", "alone"),
    syriac("a_dark_yellow","", "syriac", "alone"),
    thaana("a_dark_green","","thaana", "alone"),
    nko("a_dark_pink","", "nko", "alone"),
    samaritan("a_dark_black","", "samaritan", "alone"),
    mandaic("a_light_pink_2","", "mandaic", "alone"),
    devanagari("a_light_blue_2","", "devanagari", "alone"),
    devanagari_extended("a_light_blue_2","", "devanagari_extended", "alone"),
    bengali("a_light_orange_2","", "bengali", "alone"),
    gurmukhi("a_light_purple_2","", "gurmukhi", "alone"),
    gujarati("a_light_yellow_2","", "gujarati", "alone"),
    oriya("a_light_green_2","", "oriya", "alone"),
    tamil("a_light_grey_2","", "tamil", "alone"),
    /**
     * The suffix spelling changes here. The dark shades use forms like a_dark_red2 with no
     * underscore, while the light ones use a_light_grey_2. These are plain literal strings, so
     * keep each one exactly as written.
     */
    telugu("a_dark_red2","", "telugu", "alone"),
    kannada("a_dark_blue2","", "kannada", "alone"),
    malayalam("a_dark_orange2","", "malayalam", "alone"),
    /**
     * The palette cycle restarts at a_light_red and runs in the same order as before: light red,
     * blue, orange, purple, yellow, green, pink, white, then the eight dark shades, seven light _2
     * shades and three dark 2 shades. That makes 26 colors, after which it repeats again from
     * lepcha onward.
     */
    sinhala("a_light_red","", "sinhala", "alone"),
    sinhala_archaic_numbers("a_light_red","", "sinhala_archaic_numbers", "alone"),
    thai("a_light_blue","", "thai", "alone"),
    lao("a_light_orange","", "lao", "alone"),
    tibetan("a_light_purple","", "tibetan", "alone"),
    myanmar("a_light_yellow","", "myanmar", "alone"),
    myanmar_extended_a("a_light_yellow","", "myanmar_extended_a", "alone"),
    myanmar_extended_b("a_light_yellow","", "myanmar_extended_b", "alone"),
    georgian("a_light_green","", "georgian", "alone"),
    georgian_supplement("a_light_green","", "georgian_supplement", "alone"),
    hangul_jamo("a_light_pink","", "hangul_jamo", "alone"),
    hangul_jamo_extended_a("a_light_pink","", "hangul_jamo_extended_a", "alone"),
    hangul_jamo_extended_b("a_light_pink","", "hangul_jamo_extended_b", "alone"),
    hangul_compatibility_jamo("a_light_pink","","hangul_compatibility_jamo", "alone"),
    hangul_syllables("a_light_pink","", "hangul_syllables", "alone"),
    ethiopic("a_light_white","", "ethiopic", "alone"),
    ethiopic_supplement("a_light_white","", "ethiopic_supplement", "alone"),
    ethiopic_extended("a_light_white","", "ethiopic_extended", "alone"),
    ethiopic_extended_a("a_light_white","", "ethiopic_extended_a", "alone"),
    cherokee("a_dark_red","", "cherokee", "alone"),
    cherokee_supplement("a_dark_red","", "cherokee_supplement", "alone"),
    unified_canadian_aboriginal_syllabics("a_dark_blue","", "unified_canadian_aboriginal_syllabics", "alone"),
    unified_canadian_aboriginal_syllabics_extended("a_dark_blue","", "unified_canadian_aboriginal_syllabics_extended", "alone"),
    ogham("a_dark_orange","", "ogham", "alone"),
    runic("a_dark_purple","", "runic", "alone"),
    tagalog("a_dark_yellow","", "tagalog", "alone"),
    hanunoo("a_dark_green","", "hanunoo", "alone"),
    buhid("a_dark_pink","", "buhid", "alone"),
    tagbanwa("a_dark_black","","tagbanwa", "alone"),
    
    khmer("a_light_pink_2","", "khmer", "alone"),
    khmer_symbols("a_light_pink_2","", "khmer_symbols", "alone"),
    mongolian("a_light_blue_2","", "mongolian", "alone"),
    mongolian_supplement("a_light_blue_2","", "mongolian_supplement", "alone"),
    limbu("a_light_orange_2","", "limbu", "alone"),
    tai_le("a_light_purple_2","", "tai_le", "alone"),
    new_tai_lue("a_light_yellow_2","", "new_tai_lue", "alone"),
    buginese("a_light_green_2","", "buginese", "alone"),
    tai_tham("a_light_grey_2","", "tai_tham", "alone"),
    balinese("a_dark_red2","", "balinese", "alone"),
    sundanese("a_dark_blue2","", "sundanese", "alone"),
    sundanese_supplement("a_dark_blue2","", "sundanese_supplement", "alone"),
    batak("a_dark_orange2","", "batak", "alone"),
    lepcha("a_light_red","", "lepcha", "alone"),
    ol_chiki("a_light_blue","", "ol_chiki", "alone"),
    vedic_extensions("a_light_orange","", "vedic_extensions", "alone"),
    phonetic_extensions("a_light_purple","", "phonetic_extensions", "alone"),
    phonetic_extensions_supplement("a_light_purple","", "phonetic_extensions_supplement", "alone"),
    
    /**
     * Ordering is by grouping, not alphabet: arrows follows number_forms, and the supplemental_*
     * entries sit together. Because values() follows declaration order, it does not return names
     * sorted.
     */
    general_punctuation("a_light_yellow","", "general_punctuation", "alone"),
    superscripts_and_subscripts("a_light_green","", "superscripts_and_subscripts", "alone"),
    currency_symbols("a_light_pink","", "currency_symbols", "alone"),
    letterlike_symbols("a_light_white","", "letterlike_symbols", "alone"),
    number_forms("a_dark_red","", "number_forms", "alone"),
    common_indic_number_forms("a_dark_blue","", "common_indic_number_forms", "alone"),
    arrows("a_dark_orange","", "arrows", "alone"),
    supplemental_arrows_a("a_dark_purple","", "supplemental_arrows_a", "alone"),
    supplemental_arrows_b("a_dark_purple","", "supplemental_arrows_b", "alone"),
    supplemental_arrows_c("a_dark_purple","", "supplemental_arrows_c", "alone"),
    supplemental_mathematical_operators("a_dark_purple","", "supplemental_mathematical_operators", "alone"),
    supplemental_punctuation("a_dark_purple","", "supplemental_punctuation", "alone"),
    supplemental_symbols_and_pictographs("a_dark_purple","","supplemental_symbols_and_pictographs", "alone"),
    mathematical_operators("a_dark_yellow","", "mathematical_operators", "alone"),
    mathematical_alphanumeric_symbols("a_dark_yellow","", "mathematical_alphanumeric_symbols", "alone"),
    miscellaneous_technical("a_dark_green","", "miscellaneous_technical", "alone"),
    miscellaneous_symbols("a_dark_green","", "miscellaneous_symbols", "alone"),
    miscellaneous_mathematical_symbols_a("a_dark_green","", "miscellaneous_mathematical_symbols_a", "alone"),
    miscellaneous_mathematical_symbols_b("a_dark_green","", "miscellaneous_mathematical_symbols_b", "alone"),
    miscellaneous_symbols_and_arrows("a_dark_green","","miscellaneous_symbols_and_arrows", "alone"),
    miscellaneous_symbols_and_pictographs("a_dark_green","","miscellaneous_symbols_and_pictographs", "alone"),
    control_pictures("a_dark_pink","", "control_pictures", "alone"),
    optical_character_recognition("a_dark_black","", "optical_character_recognition", "alone"),

    enclosed_alphanumerics("a_light_pink_2","", "enclosed_alphanumerics", "alone"),
    enclosed_cjk_letters_and_months("a_light_pink_2","", "enclosed_cjk_letters_and_months", "alone"),
    enclosed_alphanumeric_supplement("a_light_pink_2","", "enclosed_alphanumeric_supplement", "alone"),
    enclosed_ideographic_supplement("a_light_pink_2","", "enclosed_ideographic_supplement", "alone"),
    box_drawing("a_light_blue_2","", "box_drawing", "alone"),
    block_elements("a_light_orange_2","", "block_elements", "alone"),
    geometric_shapes("a_light_purple_2","", "geometric_shapes", "alone"),
    geometric_shapes_extended("a_light_purple_2","", "geometric_shapes_extended","alone"),
    dingbats("a_light_yellow_2","", "dingbats", "alone"),
    ornamental_dingbats("a_light_yellow_2","", "ornamental_dingbats","alone"),
    braille_patterns("a_light_green_2","", "braille_patterns", "alone"),
    
    glagolitic("a_light_grey_2","", "glagolitic", "alone"),
    glagolitic_supplement("a_light_grey_2","", "glagolitic_supplement", "alone"),
    tifinagh("a_dark_red2","", "tifinagh", "alone"),
    
    /**
     * The thirteen cjk_* constants that follow all pass a_dark_blue2, so changing this group's
     * color means editing each of them.
     */
    cjk_radicals_supplement("a_dark_blue2","", "cjk_radicals_supplement", "alone"),
    cjk_symbols_and_punctuation("a_dark_blue2","", "cjk_symbols_and_punctuation", "alone"),
    cjk_strokes("a_dark_blue2","", "cjk_strokes", "alone"),
    cjk_compatibility("a_dark_blue2","", "cjk_compatibility", "alone"),
    cjk_unified_ideographs_extension_a("a_dark_blue2","","cjk_unified_ideographs_extension_a", "alone"),
    cjk_unified_ideographs("a_dark_blue2","", "cjk_unified_ideographs", "alone"),
    cjk_compatibility_ideographs("a_dark_blue2","", "cjk_compatibility_ideographs", "alone"),
    cjk_compatibility_forms("a_dark_blue2","", "cjk_compatibility_forms", "alone"),
    cjk_unified_ideographs_extension_b("a_dark_blue2","","cjk_unified_ideographs_extension_b", "alone"),
    cjk_unified_ideographs_extension_c("a_dark_blue2","","cjk_unified_ideographs_extension_c", "alone"),
    cjk_unified_ideographs_extension_d("a_dark_blue2","","cjk_unified_ideographs_extension_d", "alone"),
    cjk_unified_ideographs_extension_e("a_dark_blue2","","cjk_unified_ideographs_extension_e", "alone"),
    cjk_compatibility_ideographs_supplement("a_dark_blue2","","cjk_compatibility_ideographs_supplement", "alone"),
    kangxi_radicals("a_dark_orange2","", "kangxi_radicals", "alone"),
    ideographic_description_characters("a_light_red","", "ideographic_description_characters", "alone"),
    ideographic_symbols_and_punctuation("a_light_red","", "ideographic_symbols_and_punctuation","alone" ),
    hiragana("a_light_blue","", "hiragana", "alone"),
    katakana("a_light_orange","", "katakana", "alone"),
    katakana_phonetic_extensions("a_light_orange","","katakana_phonetic_extensions", "alone"),
    bopomofo("a_light_purple","", "bopomofo", "alone"),
    bopomofo_extended("a_light_purple","", "bopomofo_extended", "alone"),
    kanbun("a_light_yellow","", "kanbun", "alone"),
    yijing_hexagram_symbols("a_light_green","", "yijing_hexagram_symbols","alone"),
    yi_syllables("a_light_pink","","yi_syllables", "alone"),
    yi_radicals("a_light_pink","", "yi_radicals", "alone"),
    lisu("a_light_white","", "lisu", "alone"),
    vai("a_dark_red","", "vai", "alone"),
    bamum("a_dark_blue","", "bamum", "alone"),
    bamum_supplement("a_dark_blue","", "bamum_supplement", "alone"),
    modifier_tone_letters("a_dark_orange","", "modifier_tone_letters", "alone"),
    syloti_nagri("a_dark_purple","", "syloti_nagri", "alone"),
    
    phags_pa("a_dark_yellow","","phags_pa", "alone"),
    saurashtra("a_dark_green","","saurashtra", "alone"),
    kayah_li("a_dark_pink","","kayah_li", "alone"),
    rejang("a_dark_black","","rejang", "alone"),

    javanese("a_light_pink_2","", "javanese", "alone"),
    cham("a_light_blue_2","", "cham", "alone"),
    tai_viet("a_light_orange_2","", "tai_viet", "alone"),
    meetei_mayek("a_light_purple_2","", "meetei_mayek", "alone"),
    meetei_mayek_extensions("a_light_purple_2","","meetei_mayek_extensions", "alone"),
    low_surrogates("a_light_yellow_2","", "low_surrogates","alone"),
    private_use_area("a_light_green_2","","private_use_area", "alone"),
    
    alphabetic_presentation_forms("a_light_grey_2","", "alphabetic_presentation_forms", "alone"),
    variation_selectors("a_dark_red2","", "variation_selectors", "alone"),
    variation_selectors_supplement("a_dark_red2","", "variation_selectors_supplement", "alone"),
    vertical_forms("a_dark_blue2","", "vertical_forms", "alone"),
    small_form_variants("a_dark_orange2","", "small_form_variants", "alone"),
    halfwidth_and_fullwidth_forms("a_light_red","", "halfwidth_and_fullwidth_forms", "alone"),
    specials("a_light_blue","", "specials", "alone"),


    //SMP Start
    linear_a("a_light_orange","", "linear_a", "alone"),
    /**
     * The color cycle carries on past the SMP marker: linear_a, linear_b_syllabary and
     * linear_b_ideograms all use a_light_orange, the step after specials (a_light_blue) just
     * above.
     */
    linear_b_syllabary("a_light_orange","", "linear_b_syllabary", "alone"),
    linear_b_ideograms("a_light_orange","", "linear_b_ideograms", "alone"),
    aegean_numbers("a_light_purple","","aegean_numbers", "alone"),

    phaistos_disc("a_light_yellow","", "phaistos_disc", "alone"),
    lycian("a_light_green","","lycian", "alone"),
    carian("a_light_pink","","carian", "alone"),
    old_italic("a_light_white","","old_italic", "alone"),
    old_permic("a_light_white","","old_permic", "alone"),
    old_persian("a_light_white","","old_persian", "alone"),
    old_south_arabian("a_light_white","","old_south_arabian", "alone"),
    old_north_arabian("a_light_white","","old_north_arabian", "alone"),
    old_turkic("a_light_white","", "old_turkic", "alone"),
    old_hungarian("a_light_white","", "old_hungarian", "alone"),

    gothic("a_dark_red","","gothic", "alone"),
    ugaritic("a_dark_blue","","ugaritic", "alone"),
    deseret("a_dark_orange","","deseret", "alone"),
    shavian("a_dark_purple","","shavian", "alone"),
    osmanya("a_dark_yellow","","osmanya", "alone"),
    osage("a_dark_green","", "osage", "alone"),
    elbasan("a_dark_pink","","elbasan", "alone"),
    caucasian_albanian("a_dark_black","","caucasian_albanian", "alone"),

    cypriot_syllabary("a_light_pink_2","","cypriot_syllabary", "alone"),
    imperial_aramaic("a_light_blue_2","", "imperial_aramaic", "alone"),
    palmyrene("a_light_orange_2","", "palmyrene", "alone"),
    nabataean("a_light_purple_2","","nabataean", "alone"),
    hatran("a_light_yellow_2","","hatran", "alone"),
    phoenician("a_light_green_2","","phoenician", "alone"),
    lydian("a_light_grey_2","","lydian", "alone"),

    meroitic_hieroglyphs("a_dark_red2","","meroitic_hieroglyphs", "alone"),
    meroitic_cursive("a_dark_red2","", "meroitic_cursive", "alone"),
    kharoshthi("a_dark_blue2","","kharoshthi", "alone"),
    manichaean("a_dark_orange2","", "manichaean", "alone"),
    avestan("a_light_red","", "avestan", "alone"),
    inscriptional_parthian("a_light_blue","","inscriptional_parthian", "alone"),
    inscriptional_pahlavi("a_light_blue","", "inscriptional_pahlavi", "alone"),
    psalter_pahlavi("a_light_orange","","psalter_pahlavi", "alone"),
    rumi_numeral_symbols("a_light_purple","", "rumi_numeral_symbols","alone"),

    brahmi("a_light_yellow","","brahmi", "alone"),
    kaithi("a_light_green","","kaithi", "alone"),
    sora_sompeng("a_light_pink","","sora_sompeng", "alone"),
    chakma("a_light_white","", "chakma", "alone"),
    mahajani("a_dark_red","","mahajani", "alone"),
    sharada("a_dark_blue","","sharada", "alone"),
    khojki("a_dark_orange","","khojki", "alone"),
    multani("a_dark_purple","","multani", "alone"),
    khudawadi("a_dark_yellow","", "khudawadi", "alone"),
    grantha("a_dark_green","","grantha", "alone"),
    newa("a_dark_pink","","newa", "alone"),
    tirhuta("a_dark_black","","tirhuta", "alone"),

    siddham("a_light_pink_2","","siddham", "alone"),
    modi("a_light_blue_2","","modi", "alone"),
    takri("a_light_orange_2","","takri", "alone"),
    ahom("a_light_purple_2","","ahom", "alone"),
    warang_citi("a_light_yellow_2","","warang_citi", "alone"),
    pau_cin_hau("a_light_green_2","","pau_cin_hau", "alone"),
    bhaiksuki("a_light_grey_2","","bhaiksuki", "alone"),

    marchen("a_dark_red2","", "marchen", "alone"),
    cuneiform("a_dark_blue2","","cuneiform", "alone"),
    cuneiform_numbers_and_punctuation("a_dark_blue2","","cuneiform_numbers_and_punctuation", "alone"),
    early_dynastic_cuneiform("a_dark_blue2","","early_dynastic_cuneiform", "alone"),
    egyptian_hieroglyphs("a_dark_orange2","", "egyptian_hieroglyphs", "alone"),
    anatolian_hieroglyphs("a_light_red","","anatolian_hieroglyphs", "alone"),
    mro("a_light_blue","", "mro", "alone"),
    bassa_vah("a_light_orange","","bassa_vah", "alone"),
    pahawh_hmong("a_light_purple","","pahawh_hmong", "alone"),
    miao("a_light_yellow","", "miao", "alone"),
    tangut("a_light_green","", "tangut", "alone"),
    tangut_components("a_light_green","", "tangut_components", "alone"),
    kana_supplement("a_light_pink","", "kana_supplement", "alone"),
    duployan("a_light_white","","duployan", "alone"),
    shorthand_format_controls("a_dark_red","", "shorthand_format_controls", "alone"),
    byzantine_musical_symbols("a_dark_blue","","byzantine_musical_symbols", "alone"),
    musical_symbols("a_dark_orange","","musical_symbols", "alone"),
    
    tai_xuan_jing_symbols("a_dark_purple","","tai_xuan_jing_symbols", "alone"),
    counting_rod_numerals("a_dark_yellow","", "counting_rod_numerals", "alone"),
    sutton_signwriting("a_dark_green","", "sutton_signwriting", "alone"),
    mende_kikakui("a_dark_pink","","mende_kikakui", "alone"),
    adlam("a_dark_black","","adlam", "alone"),
    mahjong_tiles("a_light_pink_2","","mahjong_tiles", "alone"),
    domino_tiles("a_light_blue_2","","domino_tiles", "alone"),
    playing_cards("a_light_orange_2","","playing_cards", "alone"),
    emoticons("a_light_purple_2","","emoticons", "alone"),
    transport_and_map_symbols("a_light_yellow_2","","transport_and_map_symbols", "alone"),
    alchemical_symbols("a_light_green_2","","alchemical_symbols", "alone"),
    tags("a_light_grey_2","","tags", "alone"),
    /**
     * The semicolon ends the constant list. Java requires it here because the constructor, methods
     * and fields follow in the same enum body.
     */
    ;





    /**
     * Enum constructors are implicitly private, so these four values are set once per constant
     * during class initialization. Argument order is color, symbol, name, menu indicator. Swapping
     * two of them in a constant still compiles, since all four are String.
     */
    GetSymbolName(String color,String symbol, String name, String menuIndicator) {
        this.color = color;
        this.symbol = symbol;
        this.name = name;
        this.menuIndicator = menuIndicator;

    }

    /**
     * Returns the color resource name as a string, for example "a_light_blue" for
     * latin_extended_a, not a resolved color value.
     */
    public String getColor(){
        return color;
    }
    /**
     * Returns the second constructor argument unchanged; nothing here derives it from the name or
     * the constant.
     */
    public String getSymbol(){return symbol;}
    /**
     * Reads the stored third argument, not Enum.name(). The two give the same text for every
     * constant declared here, but only this field is what getEnum compares against.
     */
    public String getName() {
        return name;
    }
    /**
     * Every constant declared here returns "alone", so any branch on this value currently meets a
     * single case.
     */
    public String getMenuIndicator(){return menuIndicator;}
    /**
     * values() builds a new array on each call, so this allocates an array just to read its
     * length. The result equals the number of constants declared above.
     */
    public static int size() {
        return GetSymbolName.values().length;
    }

    /**
     * Scans from the first constant and returns the first whose name field equals enumName
     * exactly, or null when nothing matches; unlike valueOf it never throws. For example,
     * getEnum("thai") returns thai, while getEnum("Thai") and getEnum(null) return null, because
     * String.equals is false for a different case or a null argument.
     */
    public static GetSymbolName getEnum(String enumName) {
        // values() returns a fresh copy of the constants in declaration order, so the scan leaves
        // the enum untouched and searches in the order declared above.
        GetSymbolName[] entries = GetSymbolName.values();
        // found stays null unless a match is hit, which is how the no-match case ends up returning
        // null.
        GetSymbolName found = null;
        for (int i = 0; i < entries.length; i++) {
            // Calling equals on the stored name rather than on enumName means a null argument does
            // not throw, since every stored name is a non-null literal.
            if (entries[i].getName().equals(enumName)) {
                found = entries[i];
                // Stopping here keeps the first match. Names are not checked for uniqueness, so a
                // repeated name string would leave any later constant with that name unreachable
                // through this method.
                break;
            }
        }
        return found;
    }

    /**
     * These four fields are assigned only in the constructor and have no setters, so each
     * constant's strings stay as declared for the life of the process.
     */
    private String color;
    private String symbol;
    /**
     * This private field is separate from java.lang.Enum's own name, which is private to Enum, so
     * the two do not clash.
     */
    private String name;
    private String menuIndicator;


}
