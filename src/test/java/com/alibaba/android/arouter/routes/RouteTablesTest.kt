/*
 * Loads the generated ARouter route groups into one map and pins the route count. It then
 * navigates to each activity route and checks which screen started; AppTest points ARouter's
 * context at this test's application, so nextStarted() sees those starts.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.aliyun.iot.ilop.mellaza.AccountTestBase
import org.junit.Assert.assertEquals
import org.junit.Test

/** The route tables: every screen path the app registers opens its screen through ARouter. */
class RouteTablesTest : AccountTestBase() {

    @Test
    fun everyRegisteredRouteOpensItsScreen() {
        val routes = HashMap<String, RouteMeta>()
        // The class name is ARouter$$Group$$ plus the group name, so an unknown group throws
        // ClassNotFoundException.
        for (group in listOf("app", "Main", "main", "smarthub", "hsMedia", "hsvipservices", "HsDevicePair", "hsDeviceSetting"))
            (Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$$group").newInstance() as IRouteGroup).loadInto(routes)
        assertEquals(44, routes.size)
        for ((path, meta) in routes.filterValues { it.type == RouteType.ACTIVITY }) {
            ARouter.getInstance().build(path).navigation()
            // The failure message is the path, naming the route that opened the wrong screen or
            // none.
            assertEquals(path, meta.destination.name, nextStarted()?.component?.className)
        }
    }
}
