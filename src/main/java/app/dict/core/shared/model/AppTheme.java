package app.dict.core.shared.model;

import dordelin.alldict.uzen.R;

/**
 * The colours a map can take, each with its screen theme and a light background.
 */
public enum AppTheme {
    BLUE("#0a84bc", R.style.AppTheme_Blue, 0xffe1f5fe),
    GREEN("#43a047", R.style.AppTheme_Green, 0xffe8f5e9),
    RED("#e53935", R.style.AppTheme_Red, 0xffffebee),
    ORANGE("#fb8c00", R.style.AppTheme_Orange, 0xfffff3e0),
    PURPLE("#8e24aa", R.style.AppTheme_Purple, 0xfff3e5f5),
    BROWN("#6d4c41", R.style.AppTheme_Brown, 0xffefebe9);

    private final String color;
    private final int themeRes;
    private final int backgroundColor;

    AppTheme(String color, int themeRes, int backgroundColor) {

        this.color = color;
        this.themeRes = themeRes;
        this.backgroundColor = backgroundColor;
    }

    /**
     * The theme of a map colour; an unknown colour gets the blue one.
     */
    public static AppTheme fromColor(String color) {

        for (AppTheme theme : values()) {

            if (theme.color.equalsIgnoreCase(color)) return theme;
        }

        return BLUE;
    }

    public String getColor() {

        return color;
    }

    public int getThemeRes() {

        return themeRes;
    }

    public int getBackgroundColor() {

        return backgroundColor;
    }
}
