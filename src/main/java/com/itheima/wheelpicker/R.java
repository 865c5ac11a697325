package com.itheima.wheelpicker;

public final class R {
    private R() {}

    public static final class array {
        public static final int WheelArrayDefault = 2130903040;
        public static final int WheelArrayWeek = 2130903041;

        private array() {}
    }

    public static final class attr {
        public static final int wheel_atmospheric = 2130970118;
        public static final int wheel_curtain = 2130970119;
        public static final int wheel_curtain_color = 2130970120;
        public static final int wheel_curved = 2130970121;
        public static final int wheel_cyclic = 2130970122;
        public static final int wheel_data = 2130970123;
        public static final int wheel_indicator = 2130970124;
        public static final int wheel_indicator_color = 2130970125;
        public static final int wheel_indicator_size = 2130970126;
        public static final int wheel_item_align = 2130970127;
        public static final int wheel_item_space = 2130970128;
        public static final int wheel_item_text_color = 2130970129;
        public static final int wheel_item_text_size = 2130970130;
        public static final int wheel_maximum_width_text = 2130970131;
        public static final int wheel_maximum_width_text_position = 2130970132;
        public static final int wheel_same_width = 2130970133;
        public static final int wheel_selected_item_position = 2130970134;
        public static final int wheel_selected_item_text_color = 2130970135;
        public static final int wheel_visible_item_count = 2130970136;

        private attr() {}
    }

    public static final class dimen {
        public static final int WheelIndicatorSize = 2131165184;
        public static final int WheelItemSpace = 2131165185;
        public static final int WheelItemTextSize = 2131165186;
        public static final int WheelMargins = 2131165187;

        private dimen() {}
    }

    public static final class id {
        public static final int center = 2131362004;
        public static final int left = 2131362495;
        public static final int right = 2131363049;
        public static final int wheel_date_picker_day = 2131363807;
        public static final int wheel_date_picker_day_tv = 2131363808;
        public static final int wheel_date_picker_month = 2131363809;
        public static final int wheel_date_picker_month_tv = 2131363810;
        public static final int wheel_date_picker_year = 2131363811;
        public static final int wheel_date_picker_year_tv = 2131363812;

        private id() {}
    }

    public static final class layout {
        public static final int view_wheel_date_picker = 2131558919;

        private layout() {}
    }

    public static final class string {
        public static final int Day = 2131886087;
        public static final int Month = 2131886095;
        public static final int Year = 2131886108;

        private string() {}
    }

    public static final class styleable {
        public static final int WheelPicker_wheel_atmospheric = 0;
        public static final int WheelPicker_wheel_curtain = 1;
        public static final int WheelPicker_wheel_curtain_color = 2;
        public static final int WheelPicker_wheel_curved = 3;
        public static final int WheelPicker_wheel_cyclic = 4;
        public static final int WheelPicker_wheel_data = 5;
        public static final int WheelPicker_wheel_indicator = 6;
        public static final int WheelPicker_wheel_indicator_color = 7;
        public static final int WheelPicker_wheel_indicator_size = 8;
        public static final int WheelPicker_wheel_item_align = 9;
        public static final int WheelPicker_wheel_item_space = 10;
        public static final int WheelPicker_wheel_item_text_color = 11;
        public static final int WheelPicker_wheel_item_text_size = 12;
        public static final int WheelPicker_wheel_maximum_width_text = 13;
        public static final int WheelPicker_wheel_maximum_width_text_position = 14;
        public static final int WheelPicker_wheel_same_width = 15;
        public static final int WheelPicker_wheel_selected_item_position = 16;
        public static final int WheelPicker_wheel_selected_item_text_color = 17;
        public static final int WheelPicker_wheel_visible_item_count = 18;
        public static final int[] WheelPicker = {2130970118, 2130970119, 2130970120, 2130970121, 2130970122, 2130970123, 2130970124, 2130970125, 2130970126, 2130970127, 2130970128, 2130970129, 2130970130, 2130970131, 2130970132, 2130970133, 2130970134, 2130970135, 2130970136};

        private styleable() {}
    }
}
