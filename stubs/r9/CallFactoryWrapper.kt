// Stand-in for Coil's OkHttp network client (coil-network-okhttp-jvm 3.3.0 is served, but its CallFactoryNetworkClient is an internal value class that Java can't construct):
// wraps the Call.Factory that app/ui/compose2/DeferredAction.java hands it. Called members only.
package r9

import okhttp3.Call

class CallFactoryWrapper(val callFactory: Call.Factory?)
