/*
 * Turns a numeric player error code into a Chinese message for the user. Each code is a separate
 * case, and any unlisted code falls to the default text.
 */
package com.valdaza.academy.utils;

public class PlayerErrorMessages {
    /**
     * Many codes share the default text, for example 20017, 20018, 30003 to 30006, 30011, 30013,
     * 30016 and 30019, so the message alone cannot tell them apart. An unknown code such as 12345
     * returns the same string.
     */
    public static String getErrorMessage(int errorCode) {
        switch (errorCode) {
            // Codes from 20003 to 20018 cover network, account, local file and playback setup
            // problems, as their messages state.
            case 20003:
                return "无法连接网络，请连接网络后播放";
            case 20004:
                return "流量超标，请向管理员反馈";
            case 20005:
                return "账号过期，请向管理员反馈";
            case 20007:
                return "本地视频文件损坏，请重新下载";
            case 20008:
                return "播放异常，请重新播放";
            case 20009:
                return "非法播放，请向管理员反馈";
            case 20010:
                return "请先设置播放凭证，再进行播放";
            case 20011:
                return "视频状态异常，无法播放，请向管理员反馈";
            case 20014:
                return "视频id不正确，请设置正确的视频id进行播放";
            case 20015:
                return "清晰度不正确，请设置正确的清晰度进行播放";
            case 20016:
                return "视频信息加载失败，请尝试切换网络重新播放";
            case 20017:
                return "当前视频无法播放，请向管理员反馈";
            case 20018:
                return "当前视频无法播放，请向管理员反馈";

            // The 30001 to 30024 codes are listed out of numeric order. Order does not matter in
            // this switch, because each case matches one exact value and returns at once.
            case 30015:
                return "播放授权获取失败，请重新播放或者切换网络重新播放或者向管理员反馈";
            case 30009:
                return "未开始播放视频不能切换清晰度，请先播放视频";
            case 30010:
                return "未开始播放视频不能切换播放速度，请先播放视频";
            case 30007:
                return "切换清晰度相同，请选择其它清晰度";
            case 30008:
                return "切换播放速度相同，请选择其它播放速度";
            case 30014:
                return "视频没有这个清晰度，请切换其它清晰度";

            case 30012:
                return "视频问答数据加载失败，请重新播放或者切换网络重新播放";

            case 30002:
                return "找不到缓存的视频文件，请连网后重新下载";
            case 30024:
                return "本地音频文件损坏，请重新下载";

            case 30018:
                return "检测到拒绝读取存储设备，请先为应用程序分配权限，再重新播放";

            case 30022:
                return "未开始播放不能切换到音频，请先开始播放";
            case 30023:
                return "未开始播放不能切换到视频，请先开始播放";

            case 30020:
                return "当前音频无法播放，请向管理员反馈";
            case 30021:
                return "找不到缓存的音频文件，请连网后重新下载";
            case 30019:
                return "当前视频无法播放，请向管理员反馈";
            case 30001:
                return "播放速度不正确，请设置正确的播放速度进行播放";
            case 30003:
                return "当前视频无法播放，请向管理员反馈";
            case 30004:
                return "当前视频无法播放，请向管理员反馈";
            case 30005:
                return "当前视频无法播放，请向管理员反馈";
            case 30006:
                return "当前视频无法播放，请向管理员反馈";
            case 30011:
                return "当前视频无法播放，请向管理员反馈";
            case 30013:
                return "当前视频无法播放，请向管理员反馈";
            case 30016:
                return "当前视频无法播放，请向管理员反馈";
            case 30017:
                return "视频异常结束，请重新播放或者向管理员反馈";
            // Also reached by any code missing from the cases above, including codes in neither
            // range.
            default:
                return "当前视频无法播放，请向管理员反馈";
        }
    }
}
