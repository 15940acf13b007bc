/*
 * Holds shared constants: string keys for values passed between screens, integer codes that pick a
 * navigation target, cache location codes and video class types. Some integer codes repeat, so a
 * code names a target only together with the code that reads it.
 */
package com.evdanix.videotransfer.entity

interface VideoTag {
    companion object {

        const val videoName = "videoName"
        const val videoPicUrl = "videoPicUrl"

        const val courseId = "courseId"

        /**
         * String key, separate from the integer code videoWatchTIme further down despite the
         * similar spelling.
         */
        const val watchTime = "videoWatchTIme"

        /**
         * Cache location codes, 0 for the disk and 1 for the SD card.
         */
        const val cachePositionDisk = 0

        const val cachePositionSDCard = 1

        const val broadcastKey = "broadcastMeun"
        /**
         * --------------------------跳转类型----------------------------
         */
        const val goListActivity = 0

        const val goPlayActivity = 1
        /**
         * 从学习古开始咨询小能或qq;
         */
        const val goXiaoNengOrQQfromstudy = 2

        const val goShare = 3

        const val goBaoban = 4

        const val goMember = 5

        /**
         * Has the same value 5 as goMember, so any comparison on the number treats both alike.
         */
        const val goXiaoNengOrQQfromvideo = 5

        const val goVIPfromvideo = 6

        const val goAdBanner = 7

        const val goAdID = 8

        const val goWeixin = 9

        const val register = 10

        /**
         * Has the same value 10 as register, so the two cannot be told apart by value.
         */
        const val goCommoditydetails = 10

        const val goXiaoNengorQQfromgoodsdetail = 11

        const val goXiaoNengorQQfromgoodsList = 12
        /**
         * 从电话登录进入购买的成功界面
         */
        const val goBookSuccess = 13
        /**
         * 从下单流程进入登录成功界面
         */
        const val goLoginPop = 14
        /**
         * 视频开始播放时间差（即刷新时间）
         */
        const val videoWatchTIme = 15
        /**
         * 从购买页面登录成功进入
         */
        const val goAdBook = 16
        /**
         * 从vip页面登录成功进入
         */
        const val goAdVip = 17
        /**
         * 从vip页面登录成功进入
         */
        const val goAdBookVip = 18
        /**
         * 全部都去登录
         */
        const val goOther = 19
        /**
         * 从学习计划set页面去登录
         */
        const val goFocusOnLearningPlanner = 20

        const val queryIsFocusOnLearningPlanner = 21

        const val shareUrl = "otherUrl"
        /**
         * 微博分享链接
         */
        const val weiboUrl = "weiboUrl"
        /**
         * 微博分享内容
         */
        const val weiboContent = "weiboContent"
        const val shareTitle = "shareTitle"
        const val shareContent = "shareContent"
        const val shareIcon = "shareIcon"
        const val chapterName = "chapterName"
        const val adclassify = "adclassify"
        /**
         * banner广告的url
         */
        const val adbannerUrl = "adbannerUrl"
        const val position = "position"


        /**
         * 多种视频播放——classType
         */
        const val DUIA = 1
        const val KJS = 2
    }
}
