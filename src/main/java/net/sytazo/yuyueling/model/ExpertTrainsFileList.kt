package net.sytazo.yuyueling.model

/*
* 专家的培训证件列表
* */
class ExpertTrainsFileList : ResponseList<ExpertTrainsFile>()
