/*
 * Province, city and county wheels over a tree of Area objects, each province holding its cities
 * and each city its counties. The wheels store only indices. Choosing a province refills the city
 * wheel from that province's cities, and choosing a city refills the county wheel. onSubmit
 * resolves the three stored indices back into objects for the listener. makeCenterView runs on
 * each WheelPicker.show, and an empty province list makes it throw.
 */
package com.caltazo.znfs.views.picter.wheelpicker.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.caltazo.znfs.views.picter.wheelpicker.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择器: linked province, city and county wheels; turning one refills the wheels after it.
 */
public class AddressPicker extends WheelPicker {
    /**
     * Holds the same Province objects as the caller's list, but in its own list, so later adds or
     * removes on that list don't affect the picker.
     */
    private final ArrayList<Province> provinces = new ArrayList<>();
    /**
     * The indices point into provinces, into the selected province's cities, and into the selected
     * city's counties. They all start at 0 and are changed only by the wheel listeners.
     */
    private int selectedProvinceIndex = 0;
    private int selectedCityIndex = 0;
    private int selectedCountyIndex = 0;
    private OnAddressPickListener onAddressPickListener;

    public AddressPicker(Activity activity, List<Province> provinces) {
        super(activity);
        this.provinces.addAll(provinces);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        // Checked here because every wheel and lookup below indexes into provinces.
        if (provinces.size() == 0) {
            throw new IllegalArgumentException("please initial provinces at first, can't be empty");
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Weight 1 each: makeWheelView gives a positive weight a width of 0, so the three wheels
        // split the width into thirds.
        final WheelView provinceView = makeWheelView(1);
        final WheelView cityView = makeWheelView(1);
        final WheelView countyView = makeWheelView(1);
        layout.addView(provinceView);
        layout.addView(cityView);
        layout.addView(countyView);
        // In this method only the province wheel gets items directly. The city and county wheels
        // are filled by the listeners below.
        provinceView.setItems(names(provinces));
        countyView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                selectedCountyIndex = selectedIndex;
            }
        });
        cityView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                selectedCityIndex = selectedIndex;
                // currentCity reads selectedProvinceIndex too, so the county list comes from the
                // city under the current province.
                countyView.setItems(names(currentCity().getCounties()));
            }
        });
        provinceView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                selectedProvinceIndex = selectedIndex;
                // The province's cities are looked up by the index just chosen, and the city wheel
                // is refilled with their names.
                cityView.setItems(names(provinces.get(selectedIndex).getCities()));
            }
        });
        return layout;
    }

    private City currentCity() {
        // Example: province index 2 and city index 0 give the first city of the third province.
        return provinces.get(selectedProvinceIndex).getCities().get(selectedCityIndex);
    }

    /**
     * Names are kept in list order, so a wheel index is also an index into the list it came from.
     */
    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) {
            names.add(area.getAreaName());
        }
        return names;
    }

    @Override
    protected void onSubmit() {
        // Does nothing without a listener. The listener is called when confirm is pressed, just
        // before the dialog closes.
        if (onAddressPickListener != null) {
            onAddressPickListener.onAddressPicked(provinces.get(selectedProvinceIndex), currentCity(),
                    currentCity().getCounties().get(selectedCountyIndex));
        }
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    /**
     * Id and name start as empty strings, so a fresh Area gives "" rather than null.
     */
    public static class Area {
        private String areaId = "";
        private String areaName = "";

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }

    public static class Province extends Area {
        private final ArrayList<City> cities = new ArrayList<>();

        /**
         * Returns the list itself, so adding to it fills this province's cities. getCounties does
         * the same for a city.
         */
        public ArrayList<City> getCities() {
            return cities;
        }
    }

    public static class City extends Area {
        private final ArrayList<County> counties = new ArrayList<>();

        public ArrayList<County> getCounties() {
            return counties;
        }
    }

    public static class County extends Area {
    }
}
