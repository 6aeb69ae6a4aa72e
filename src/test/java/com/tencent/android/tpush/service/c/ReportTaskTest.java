package com.tencent.android.tpush.service.c;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportTaskTest {
    @Test
    public void typesOneAndTwoReportAndOthersAreLoggedAsUnknown() {
        Context context = RuntimeEnvironment.getApplication();
        new ReportTask(new a(), context, 1).run();
        new ReportTask(new a(), context, 2).run();
        new ReportTask(new a(), context, 7).run();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SrvMessageManager");
        assertEquals("report null", logs.get(0).msg);
        assertEquals("report -1", logs.get(1).msg);
        assertEquals("unknown report type", logs.get(2).msg);
    }
}
