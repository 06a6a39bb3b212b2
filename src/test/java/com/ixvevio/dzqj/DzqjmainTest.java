package com.ixvevio.dzqj;

import static com.ixvevio.dzqj.Screens.started;
import static com.ixvevio.dzqj.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DzqjmainTest {
    @Rule public Stub stub = new Stub();

    private Dzqjmain start() {
        return Robolectric.buildActivity(Dzqjmain.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    private static int shown(Dzqjmain a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static String text(Dzqjmain a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowAndHideTheModules() {
        Dzqjmain a = start();
        waitUntil(() -> shown(a, R.id.hlay_dzqjmain_tag) == View.VISIBLE);
        assertEquals(View.VISIBLE, shown(a, R.id.ray_dzqjmain_cal));
        assertEquals(View.VISIBLE, shown(a, R.id.lay_dzqjmain_bb));
        assertEquals(View.VISIBLE, shown(a, R.id.lay_dzqjmain_foot_sp));
        assertEquals(View.GONE, shown(a, R.id.lay_dzqjmain_tz_c));
        assertEquals(View.GONE, shown(a, R.id.flay_dzqjmain_yqhl));
        assertEquals(a.getString(R.string.qjlb_ky), text(a, R.id.txt_dzqjmain_xl_a));
        assertEquals(a.getString(R.string.sylm_xc), text(a, R.id.txt_dzqjmain_xc));
    }

    @Test
    public void otherSettingsShowOtherModules() throws Exception {
        stub.restart("src/test/resources/data/dzqj-settings-b.xml");
        Dzqjmain a = start();
        waitUntil(() -> shown(a, R.id.lay_dzqjmain_ztmb) == View.VISIBLE);
        assertEquals(View.GONE, shown(a, R.id.hlay_dzqjmain_tag));
        assertEquals("婚纱", text(a, R.id.txt_dzqjmain_xl_a));
        assertEquals("满月", text(a, R.id.txt_dzqjmain_xl_b));
        assertEquals(a.getString(R.string.qjlb_sbdz), text(a, R.id.txt_dzqjmain_xl_c));
        assertEquals(View.VISIBLE, shown(a, R.id.lay_dzqjmain_yqh));
        assertEquals(View.GONE, shown(a, R.id.lay_dzqjmain_bb));
        assertEquals(View.GONE, shown(a, R.id.lay_dzqjmain_hk));
        assertEquals(a.getString(R.string.sylm_my), text(a, R.id.txt_dzqjmain_xc));
        for (int id : new int[] {R.id.lay_dzqjmain_foot_sp, R.id.lay_dzqjmain_foot_cy, R.id.lay_dzqjmain_hbsj,
                R.id.lay_dzqjmain_xcs, R.id.lay_dzqjmain_dgxc}) {
            assertEquals(View.GONE, shown(a, id));
        }
        assertEquals(View.INVISIBLE, shown(a, R.id.ray_dzqjmain_cal));
        assertEquals(View.VISIBLE, shown(a, R.id.lay_dzqjmain_tz_c));
        assertEquals(View.VISIBLE, shown(a, R.id.flay_dzqjmain_yqhl));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本2.0", shadowOf(update).getMessage().toString());
        assertEquals("2", stub.app.c_pub_App_updatemode);
    }

    @Test
    public void aBrokenSettingsDocumentLeavesTheScreenAsItWas() throws Exception {
        stub.restart("src/test/resources/data/settings-error.xml");
        Dzqjmain a = start();
        waitUntil(() -> stub.app.c_cur_auyouset == 0);
        assertEquals(View.GONE, shown(a, R.id.hlay_dzqjmain_tag));
        assertEquals(View.INVISIBLE, shown(a, R.id.ray_dzqjmain_cal));
        assertEquals("0", stub.app.c_cur_main_showgn);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
