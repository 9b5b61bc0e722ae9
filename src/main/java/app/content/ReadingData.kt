/*
 * Process-wide store of the practice content and of the results made from it. vocabulary maps a
 * type to its word groups, and words() parses each group once from a space-separated string.
 * articles and resIds are parallel lists, so the text at index i goes with the sound at index i.
 * essays maps a topic to its sample answer in the order written. The content values are built when
 * the object is first used and never change. results and listeners are mutable and shared by every
 * caller, and nothing here synchronizes access to them.
 */
package app.content

import com.taltavan.mfpthpk.R
import com.taltavan.mfpthpk.bean.ResultItem
import com.taltavan.mfpthpk.bean.WordItem

/**
 * The practice material, written for this project: word groups ("字:pīnyīn" pairs), reading texts
 * (one placeholder sound each) and topic → sample answer pairs. Also holds the saved results and
 * the listeners told when a result is added.
 */
object ReadingData {

    /**
     * Parses a group string into word items. trim drops outer whitespace, so the split yields no
     * empty first or last token. The split on runs of whitespace gives one token per word, and
     * each token is split at ':' into character and pinyin. For example, "八:bā 波:bō" gives
     * WordItem("八", "bā") and WordItem("波", "bō"). Every token needs a colon: a token without one
     * leaves a one-element list, and destructuring its second part throws. Any text after a second
     * colon is dropped.
     */
    private fun words(s: String): List<WordItem> =
        s.trim().split(Regex("\\s+")).map { it.split(":").let { (w, p) -> WordItem(w, p) } }

    // Type 0: single-syllable characters (36 a group); type 1: multi-syllable words (24 a group).
    val vocabulary: Map<Int, List<List<WordItem>>> = mapOf(
        0 to listOf(
            words("八:bā 波:bō 白:bái 北:běi 跑:pǎo 盆:pén 米:mǐ 门:mén 飞:fēi 风:fēng 刀:dāo 点:diǎn 土:tǔ 天:tiān 年:nián 牛:niú 来:lái 绿:lǜ 高:gāo 古:gǔ 看:kàn 口:kǒu 花:huā 黑:hēi 鸡:jī 家:jiā 琴:qín 桥:qiáo 雪:xuě 心:xīn 知:zhī 竹:zhú 唱:chàng 虫:chóng 水:shuǐ 人:rén"),
            words("日:rì 热:rè 字:zì 走:zǒu 草:cǎo 次:cì 四:sì 送:sòng 鱼:yú 月:yuè 云:yún 王:wáng 我:wǒ 爱:ài 二:èr 耳:ěr 饿:è 藕:ǒu 安:ān 恩:ēn 昂:áng 窗:chuāng 床:chuáng 双:shuāng 光:guāng 黄:huáng 况:kuàng 穷:qióng 雄:xióng 用:yòng 圆:yuán 选:xuǎn 群:qún 军:jūn 略:lüè 女:nǚ"),
            words("春:chūn 夏:xià 秋:qiū 冬:dōng 山:shān 河:hé 湖:hú 海:hǎi 石:shí 沙:shā 林:lín 树:shù 叶:yè 根:gēn 枝:zhī 果:guǒ 瓜:guā 豆:dòu 麦:mài 稻:dào 茶:chá 酒:jiǔ 盐:yán 糖:táng 油:yóu 肉:ròu 蛋:dàn 汤:tāng 碗:wǎn 筷:kuài 杯:bēi 锅:guō 灯:dēng 笔:bǐ 纸:zhǐ 书:shū"),
            words("推:tuī 拉:lā 抓:zhuā 扔:rēng 搬:bān 挑:tiāo 拍:pāi 摸:mō 捏:niē 掐:qiā 揉:róu 扫:sǎo 洗:xǐ 擦:cā 剪:jiǎn 缝:féng 织:zhī 砍:kǎn 挖:wā 埋:mái 种:zhòng 收:shōu 晒:shài 煮:zhǔ 炒:chǎo 蒸:zhēng 烤:kǎo 切:qiē 尝:cháng 闻:wén 听:tīng 说:shuō 读:dú 写:xiě 画:huà 算:suàn"),
            words("红:hóng 橙:chéng 紫:zǐ 蓝:lán 灰:huī 粉:fěn 亮:liàng 暗:àn 冷:lěng 暖:nuǎn 软:ruǎn 硬:yìng 粗:cū 细:xì 厚:hòu 薄:báo 深:shēn 浅:qiǎn 快:kuài 慢:màn 早:zǎo 晚:wǎn 新:xīn 旧:jiù 多:duō 少:shǎo 远:yuǎn 近:jìn 宽:kuān 窄:zhǎi 甜:tián 酸:suān 苦:kǔ 辣:là 香:xiāng 臭:chòu")
        ),
        1 to listOf(
            words("学校:xuéxiào 老师:lǎoshī 同学:tóngxué 教室:jiàoshì 黑板:hēibǎn 作业:zuòyè 考试:kǎoshì 图书馆:túshūguǎn 操场:cāochǎng 铅笔:qiānbǐ 橡皮:xiàngpí 课本:kèběn 练习:liànxí 复习:fùxí 预习:yùxí 成绩:chéngjì 朗读:lǎngdú 普通话:pǔtōnghuà 语文:yǔwén 数学:shùxué 科学:kēxué 音乐:yīnyuè 美术:měishù 体育:tǐyù"),
            words("春天:chūntiān 夏天:xiàtiān 秋天:qiūtiān 冬天:dōngtiān 太阳:tàiyáng 月亮:yuèliang 星星:xīngxing 白云:báiyún 彩虹:cǎihóng 雷雨:léiyǔ 微风:wēifēng 雪花:xuěhuā 森林:sēnlín 草原:cǎoyuán 沙漠:shāmò 海洋:hǎiyáng 河流:héliú 瀑布:pùbù 山峰:shānfēng 田野:tiányě 花朵:huāduǒ 柳树:liǔshù 蝴蝶:húdié 蜜蜂:mìfēng"),
            words("桌子:zhuōzi 椅子:yǐzi 窗户:chuānghu 衣服:yīfu 被子:bèizi 枕头:zhěntou 东西:dōngxi 事情:shìqing 朋友:péngyou 清楚:qīngchu 明白:míngbai 漂亮:piàoliang 豆腐:dòufu 萝卜:luóbo 葡萄:pútao 馒头:mántou 小孩儿:xiǎoháir 小鸟儿:xiǎoniǎor 花儿:huār 门口儿:ménkǒur 聊天儿:liáotiānr 好玩儿:hǎowánr 打盹儿:dǎdǔnr 冰棍儿:bīnggùnr"),
            words("工作:gōngzuò 工厂:gōngchǎng 农民:nóngmín 医生:yīshēng 护士:hùshi 司机:sījī 警察:jǐngchá 厨师:chúshī 邮递员:yóudìyuán 科学家:kēxuéjiā 电脑:diànnǎo 手机:shǒujī 电话:diànhuà 火车:huǒchē 飞机:fēijī 轮船:lúnchuán 地铁:dìtiě 自行车:zìxíngchē 超市:chāoshì 银行:yínháng 医院:yīyuàn 公园:gōngyuán 广场:guǎngchǎng 博物馆:bówùguǎn"),
            words("温暖:wēnnuǎn 凉爽:liángshuǎng 安静:ānjìng 热闹:rènao 干净:gānjìng 勇敢:yǒnggǎn 认真:rènzhēn 仔细:zǐxì 耐心:nàixīn 诚实:chéngshí 友谊:yǒuyì 快乐:kuàilè 幸福:xìngfú 希望:xīwàng 理想:lǐxiǎng 努力:nǔlì 坚持:jiānchí 进步:jìnbù 创造:chuàngzào 发展:fāzhǎn 保护:bǎohù 环境:huánjìng 节约:jiéyuē 团结:tuánjié")
        )
    )

    /**
     * Five reading texts, each one paragraph without line breaks. The order matters because resIds
     * must stay in step with it. Adding, removing or reordering a text needs the same change in
     * resIds, or a text is paired with the wrong sound.
     */
    val articles: List<String> = listOf(
        "天刚蒙蒙亮，公园里就热闹起来了。湖边的柳树垂下细长的枝条，轻轻拂过水面，荡起一圈圈波纹。几位老人在空地上打太极拳，动作缓慢而舒展，好像在和清晨的微风说话。不远处，一群孩子沿着小路跑步，笑声一阵接一阵。草地上的露珠还没有干，在阳光下闪着亮光。我沿着石板路慢慢地走，深深地吸一口气，空气里带着青草和泥土的味道。这时候，太阳从楼房后面升起来，把整个公园染成了金黄色。新的一天就这样开始了。",
        "村口有一棵老槐树，谁也说不清它有多少岁了。它的树干很粗，三个孩子手拉着手才能抱住。每到春天，槐树开满一串串白色的小花，香气飘得很远，引来许多蜜蜂嗡嗡地忙个不停。夏天的中午，树下是全村最凉快的地方，大人们坐在石凳上聊天，孩子们在一旁下棋、讲故事。秋风一吹，黄叶纷纷落下，像一只只小蝴蝶在空中飞舞。后来我离开了村子，到城里读书，可是每当想起家乡，我最先想到的，总是那棵安安静静站在村口的老槐树。",
        "下午，天空忽然暗了下来，一阵风吹过，雨点就噼里啪啦地落了下来。街上的行人有的撑开雨伞，有的用书包挡着头，急急忙忙地往屋檐下跑。雨越下越大，房顶上、马路上都溅起了白白的水花。我站在窗前，看着玻璃上的雨水一道道往下流，心里反而觉得很平静。过了大约半个小时，雨渐渐小了，云层里透出一点儿亮光。空气变得格外清新，树叶被洗得发亮，路边的小水洼里映出了蓝色的天空。妈妈说，夏天的雨来得快，去得也快。",
        "八岁那年，爸爸给我买了一辆蓝色的自行车。我高兴极了，可是一骑上去，车子就东倒西歪，怎么也不听话。爸爸在后面扶着车座，一边跑一边告诉我：眼睛要看前面，别总盯着脚下，身体放松，手要握稳。我按照他说的去做，慢慢地，车子走得越来越直了。不知道过了多久，我回头一看，爸爸早就松开了手，正站在远处冲我笑呢。那一刻我才明白，很多事情看起来很难，只要不怕摔跤，坚持练习，总有一天能够学会。",
        "我家客厅的角落里有一个旧书架，是爷爷年轻时亲手做的。书架不算高，木头的颜色已经变深了，上面摆满了各种各样的书：有爷爷爱读的历史书，有妈妈的菜谱，还有我小时候看过的图画书。每天晚饭以后，全家人常常各自拿一本书，坐在灯下安安静静地读。遇到有意思的地方，我们就读给彼此听，有时候还会讨论很久。爷爷常说，书是不会说话的老师。现在，我也开始把自己喜欢的书放到书架上，希望以后能和更多的人分享。"
    )

    // Insertion-ordered (LinkedHashMap): PracticeTestManager reads the keys by index 0–4.
    val essays: Map<String, String> = linkedMapOf(
        "我的家乡" to "我的家乡在南方的一座小城，城外有山，城里有一条河穿过。小时候，我最喜欢在河边玩，看大人们洗衣服，看小船慢慢地划过去。家乡的早晨很热闹，街边的小店早早开门，热腾腾的米粉和包子散发着香味。这些年，家乡变化很大，新修了宽阔的马路和漂亮的公园，晚上广场上灯火通明，很多人在那里散步、跳舞。不过，最让我难忘的还是家乡人的热情，走在街上，遇到的人都会笑着打招呼。无论走到哪里，我都惦记着我的家乡。",
        "我喜爱的季节" to "一年四季里，我最喜爱的是秋天。秋天不像夏天那样炎热，也不像冬天那样寒冷，天高云淡，让人觉得很舒服。到了秋天，田野里的稻子熟了，金黄一片，农民伯伯脸上带着丰收的笑容。果园里的苹果、梨和橘子挂满枝头，空气里都是甜甜的味道。周末的时候，我喜欢和家人一起去爬山，站在山顶往下看，红的、黄的树叶把山坡装点得像一幅画。秋天是收获的季节，也提醒我要珍惜时间，努力学习。",
        "我的朋友" to "我有一个好朋友，她叫小林，是我的同班同学。她个子不高，圆圆的脸上总是带着笑容。小林学习很认真，上课的时候总是专心听讲，遇到不懂的问题会主动去问老师。有一次我生病请了几天假，她每天放学后都到我家来，把当天的功课讲给我听。我们都喜欢看书，经常互相借书，再一起聊书里的故事。当然，我们也会有意见不同的时候，但是说开了就好了。我觉得，真正的朋友就是能够互相帮助、一起进步的人。",
        "我的业余生活" to "我的业余生活很丰富，其中我最喜欢的是跑步和读书。每天傍晚，我都会到小区附近的公园里慢跑半个小时。跑步不但锻炼了身体，也让我把一天的疲劳都忘掉了。周末的时候，我常常去图书馆，找一个安静的角落，读几个小时的书。我喜欢读散文和游记，书中的风景和人物让我觉得自己走过了很多地方。有时候，我也会和朋友们约好一起去郊外骑车、野餐。这样的业余生活让我过得充实而快乐。",
        "我尊敬的人" to "我最尊敬的人是我的中学语文老师。她说话的声音不大，却很清楚，每一个字都读得非常标准。她常常告诉我们，说好普通话不只是为了考试，更是为了和别人更好地交流。为了帮助我们纠正发音，她每天早上都带着我们朗读课文，一个字一个字地听，一个音一个音地改。下课以后，她还经常和同学们谈心，关心大家的学习和生活。在她的影响下，我爱上了朗读，也学会了认真对待每一件小事。我一直很感谢她。"
    )

    // One placeholder sound per article, same order as articles.
    val resIds: List<Int> = listOf(R.raw.article_1, R.raw.article_2, R.raw.article_3, R.raw.article_4, R.raw.article_5)

    /**
     * Saved results, shared by every screen that reads this object. Because this is a var, the
     * whole list can be replaced as well as added to. Code that kept the earlier list object then
     * goes on reading that old list, not the new one.
     */
    var results: MutableList<ResultItem> = mutableListOf()

    /**
     * Functions that each receive a list of results. The object lives as long as the process, so a
     * listener stays here until it is removed from this list. Whatever the listener captures stays
     * reachable for that long too.
     */
    val listeners: MutableList<(List<ResultItem>) -> Unit> = mutableListOf()
}
