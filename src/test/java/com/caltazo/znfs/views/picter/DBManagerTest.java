package com.caltazo.znfs.views.picter;

import static org.junit.Assert.assertEquals;

import com.caltazo.znfs.views.picter.wheelpicker.picker.AddressPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {
    @Test
    public void provincesCitiesAndAreasComeFromTheShippedRegionDb() {
        List<AddressPicker.Province> provinces = DBManager.getInstance().getProvinceList();
        assertEquals(3, provinces.size());
        AddressPicker.Province guangdong = provinces.get(2);
        assertEquals("440000", guangdong.getAreaId());
        assertEquals("广东省", guangdong.getAreaName());
        assertEquals(3, guangdong.getCities().size());
        AddressPicker.City guangzhou = guangdong.getCities().get(0);
        assertEquals("广州市", guangzhou.getAreaName());
        assertEquals("440106", guangzhou.getCounties().get(2).getAreaId());
        assertEquals("天河区", guangzhou.getCounties().get(2).getAreaName());
        // 东莞市 has no areas: one placeholder stands in
        AddressPicker.City dongguan = guangdong.getCities().get(2);
        assertEquals(1, dongguan.getCounties().size());
        assertEquals("  ", dongguan.getCounties().get(0).getAreaId());
        assertEquals("  ", dongguan.getCounties().get(0).getAreaName());
    }
}
