// Stand-in for Coil's OkHttp network client (coil-network-okhttp's CallFactoryNetworkClient, not served):
// wraps the Call.Factory that app/ui/compose2/DeferredAction.java hands it. Called members only.
package r9

import okhttp3.Call

class CallFactoryWrapper(val callFactory: Call.Factory?)
