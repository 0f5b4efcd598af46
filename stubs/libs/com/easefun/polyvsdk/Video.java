// Stand-in for the Polyv player SDK's Video (com.easefun.polyvsdk): a video's information as loaded by vid.
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.vo.PolyvVideoVO;

public class Video extends PolyvVideoVO {
}
