package com.caltazo.znfs.views.picter.wheelpicker.picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.caltazo.znfs.TestSupport;
import com.caltazo.znfs.networks.mapper.RoleMapper;
import com.caltazo.znfs.networks.request.RoleListRequest;
import com.caltazo.znfs.networks.response.RoleListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> picked = new ArrayList<>();

    private View show(WheelPicker picker) {
        picker.show();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private NumberPicker wheel(View picker) {
        return TestSupport.wheels(picker).get(0);
    }

    @Test
    public void optionPickersShowTheirOptionsAndHandTheChoice() {
        ConstellationPicker constellation = new ConstellationPicker(activity);
        constellation.setOnOptionPickListener(picked::add);
        View view = show(constellation);
        assertEquals(12, wheel(view).getDisplayedValues().length);
        assertTrue(TestSupport.clickText(view, "座"));
        TestSupport.turn(wheel(view), 3);
        TestSupport.clickText(view, "确定");

        SexPicker sex = new SexPicker(activity);
        sex.onlyMaleAndFemale();
        sex.setOnOptionPickListener(picked::add);
        view = show(sex);
        assertArrayEquals(new String[]{"男", "女"}, wheel(view).getDisplayedValues());
        TestSupport.clickText(view, "确定");
        assertEquals(List.of("金牛", "男"), picked);
    }

    @Test
    public void rolePickerHandsTheChosenRolesUuid() {
        List<RoleMapper> roles = ((RoleListResponse) TestSupport.call(new RoleListRequest())).getData();
        RolePicker.OnRolePickListener listener = (uuid, name) -> picked.add(uuid + name);
        RolePicker turned = new RolePicker(activity, roles);
        turned.setOnRolePickListener(listener);
        View view = show(turned);
        TestSupport.turn(wheel(view), 2);
        TestSupport.clickText(view, "确定");

        RolePicker preset = new RolePicker(activity, roles);
        preset.setSelectedItem("工长");
        preset.setOnRolePickListener(listener);
        TestSupport.clickText(show(preset), "确定");
        assertEquals(List.of("3供应商", "2工长"), picked);

        assertThrows(IllegalArgumentException.class, () -> new RolePicker(activity, new ArrayList<>()).show());
    }
}
