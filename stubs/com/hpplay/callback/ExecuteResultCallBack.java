// Stand-in for the casting SDK's type of this name (the SDK itself is not here): the type only,
// as no member of it is called.
package com.hpplay.callback;

public interface ExecuteResultCallBack {
}
