/*
 * Checks, against the local test server, that MyHttpUtil.get hands the callback an answer parsed
 * into its generic Result type, and that an HTTP 500 reaches onError without any response.
 */
package com.pritania.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritania.TestServer;
import com.pritania.entity.Type;
import com.pritania.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class MyHttpUtilTest {

    @Test
    public void resultParsedIntoItsTypeAndFailureReachesOnError() {
        ApiServer server = TestServer.start();
        // Slot 0 takes the parsed result and slot 1 the error, because the anonymous callback can
        // only write through this final array.
        Object[] got = new Object[2];
        ClassCallBack<Result<List<Type>>> cb = new ClassCallBack<Result<List<Type>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                got[1] = e;
            }

            @Override
            public void onResponse(Result<List<Type>> r, int id) {
                got[0] = r;
            }
        };
        MyHttpUtil.get("/app/getWelfareType?appId=1").execute(cb);
        assertTrue(TestServer.idleUntil(() -> got[0] != null));
        Result<List<Type>> r = (Result<List<Type>>) got[0];
        assertEquals(1, r.getResultCode());
        assertEquals("1", r.getResultBody().get(0).getId());
        // Cleared so that the last assertion can show the failing call brought no onResponse.
        got[0] = null;
        server.fail("app/getWelfareType");
        MyHttpUtil.get("app/getWelfareType").execute(cb);
        assertTrue(TestServer.idleUntil(() -> got[1] != null));
        // Restored before that assertion, so the path answers again even if the assertion fails.
        server.ok("app/getWelfareType");
        assertEquals(null, got[0]);
    }
}
