package androidx.cardview;

public final class R
{
    private R()
    {
    }

    public static final class attr
    {
        public static final int cardBackgroundColor = 2130968724;
        public static final int cardCornerRadius = 2130968725;
        public static final int cardElevation = 2130968726;
        public static final int cardMaxElevation = 2130968728;
        public static final int cardPreventCornerOverlap = 2130968729;
        public static final int cardUseCompatPadding = 2130968730;
        public static final int cardViewStyle;
        public static final int contentPadding = 2130968856;
        public static final int contentPaddingBottom = 2130968857;
        public static final int contentPaddingLeft = 2130968859;
        public static final int contentPaddingRight = 2130968860;
        public static final int contentPaddingTop = 2130968862;

        private attr()
        {
        }

        static
        {
            cardViewStyle = 2130968731;
        }
    }

    public static final class color
    {
        public static final int cardview_dark_background;
        public static final int cardview_light_background;
        public static final int cardview_shadow_end_color;
        public static final int cardview_shadow_start_color;

        private color()
        {
        }

        static
        {
            cardview_dark_background = 2131099701;
            cardview_light_background = 2131099702;
            cardview_shadow_end_color = 2131099703;
            cardview_shadow_start_color = 2131099704;
        }
    }

    public static final class dimen
    {
        public static final int cardview_compat_inset_shadow;
        public static final int cardview_default_elevation = 2131165933;
        public static final int cardview_default_radius = 2131165934;

        private dimen()
        {
        }

        static
        {
            cardview_compat_inset_shadow = 2131165932;
        }
    }

    public static final class style
    {
        public static final int Base_CardView = 2131951639;
        public static final int CardView;
        public static final int CardView_Dark = 2131951855;
        public static final int CardView_Light = 2131951856;

        private style()
        {
        }

        static
        {
            CardView = 2131951854;
        }
    }

    public static final class styleable
    {
        public static final int CardView_android_minHeight;
        public static final int CardView_android_minWidth;
        public static final int CardView_cardBackgroundColor;
        public static final int CardView_cardCornerRadius;
        public static final int CardView_cardElevation;
        public static final int CardView_cardMaxElevation;
        public static final int CardView_cardPreventCornerOverlap;
        public static final int CardView_cardUseCompatPadding;
        public static final int CardView_contentPadding;
        public static final int CardView_contentPaddingBottom;
        public static final int CardView_contentPaddingLeft;
        public static final int CardView_contentPaddingRight;
        public static final int CardView_contentPaddingTop;
        public static final int[] CardView;

        private styleable()
        {
        }

        static
        {
            int[] cardViewAttrs = new int[13];
            cardViewAttrs[0] = 16843071;
            cardViewAttrs[1] = 16843072;
            cardViewAttrs[2] = 2130968724;
            cardViewAttrs[3] = 2130968725;
            cardViewAttrs[4] = 2130968726;
            cardViewAttrs[5] = 2130968728;
            cardViewAttrs[6] = 2130968729;
            cardViewAttrs[7] = 2130968730;
            cardViewAttrs[8] = 2130968856;
            cardViewAttrs[9] = 2130968857;
            cardViewAttrs[10] = 2130968859;
            cardViewAttrs[11] = 2130968860;
            cardViewAttrs[12] = 2130968862;
            CardView = cardViewAttrs;
            CardView_android_minHeight = 1;
            CardView_android_minWidth = 0;
            CardView_cardBackgroundColor = 2;
            CardView_cardCornerRadius = 3;
            CardView_cardElevation = 4;
            CardView_cardMaxElevation = 5;
            CardView_cardPreventCornerOverlap = 6;
            CardView_cardUseCompatPadding = 7;
            CardView_contentPadding = 8;
            CardView_contentPaddingBottom = 9;
            CardView_contentPaddingLeft = 10;
            CardView_contentPaddingRight = 11;
            CardView_contentPaddingTop = 12;
        }
    }
}
