/*
 * Chooses a road type for a sequence of strings held as a list of lists. Both resolve functions
 * filter the pattern map, one by flag and one by non-empty pattern, test each candidate with
 * matchRoadPattern against the flattened sequence, let pickBestRoad choose among the matches, and
 * map the chosen name to a RoadType. matchRoadPattern compares a pattern with the tail of the
 * flattened text, and delegates most roads to matchPattern and the alternating count to
 * countAlternations. A name with no match, or one not listed, ends as Normal with count 0.
 */
package app.game

/**
 * 道路パターン解決ロジック
 *
 * フラグによる道路判定（resolveRoadFromFlags）と、
 * パターン文字列による道路判定（resolveRoadFromPatterns）の両方を担当する。
 * どちらも内部で同じ matchRoadPattern を呼ぶ。
 */
object RoadPatternResolver {

    /** 道路の種類を表す列挙型。 */
    enum class RoadType(val index: Int) {
        /**
         * index runs 0 to 9 in declaration order, equal to each constant's ordinal.
         */
        Custom1(0),
        Custom2(1),
        Custom3(2),
        Road1(3),
        Road2(4),
        Road3(5),
        Road4(6),
        Road5(7),
        Road6(8),
        Normal(9)
    }

    /**
     * フラグによる道路判定。
     * フラグ（roadPatterns の first: Boolean）がtrueの道路のみを候補にする。
     */
    fun resolveRoadFromFlags(
        roadPatterns: Map<String, Pair<Boolean, String>>,
        fixedRoadMapforGoodRood: ArrayList<ArrayList<String>>
    ): Pair<RoadType, Int> {
        val matched = ArrayList<Pair<String, Int>>()
        for ((roadName, status) in roadPatterns) {
            // Only flagged entries are tested; the pattern string is passed on whether or not it
            // is empty.
            if (status.first) {
                val (road, repeat) = matchRoadPattern(roadName, status.second, fixedRoadMapforGoodRood)
                if (road != "") {
                    matched.add(Pair(road, repeat))
                }
            }
        }
        // matched keeps the map's iteration order, which matters because pickBestRoad lets the
        // last candidate decide the result.
        val (bestRoad, repeat) = pickBestRoad(matched, roadPatterns)
        // The count from matching is kept only for ROAD_1 to ROAD_3; every other type returns 0.
        return when (bestRoad) {
            "ROAD_1" -> Pair(RoadType.Road1, repeat)
            "ROAD_2" -> Pair(RoadType.Road2, repeat)
            "ROAD_3" -> Pair(RoadType.Road3, repeat)
            "ROAD_4" -> Pair(RoadType.Road4, 0)
            "ROAD_5" -> Pair(RoadType.Road5, 0)
            "ROAD_6" -> Pair(RoadType.Road6, 0)
            "CUSTOM_1" -> Pair(RoadType.Custom1, 0)
            "CUSTOM_2" -> Pair(RoadType.Custom2, 0)
            "CUSTOM_3" -> Pair(RoadType.Custom3, 0)
            else -> Pair(RoadType.Normal, 0)
        }
    }

    /**
     * パターン文字列による道路判定。
     * フラグを無視し、パターン文字列が空でない道路を候補にする。
     */
    fun resolveRoadFromPatterns(
        roadPatterns: Map<String, Pair<Boolean, String>>,
        fixedRoadMapforGoodRood: ArrayList<ArrayList<String>>
    ): Pair<RoadType, Int> {
        val matched = ArrayList<Pair<String, Int>>()
        for ((roadName, status) in roadPatterns) {
            // The flag is ignored here; any entry with a non-empty pattern is a candidate.
            if (status.second != "") {
                val (road, repeat) = matchRoadPattern(roadName, status.second, fixedRoadMapforGoodRood)
                if (road != "") {
                    matched.add(Pair(road, repeat))
                }
            }
        }
        val (bestRoad, repeat) = pickBestRoad(matched, roadPatterns)
        return when (bestRoad) {
            "ROAD_1" -> Pair(RoadType.Road1, repeat)
            "ROAD_2" -> Pair(RoadType.Road2, repeat)
            "ROAD_3" -> Pair(RoadType.Road3, repeat)
            "ROAD_4" -> Pair(RoadType.Road4, 0)
            "ROAD_5" -> Pair(RoadType.Road5, 0)
            "ROAD_6" -> Pair(RoadType.Road6, 0)
            "CUSTOM_1" -> Pair(RoadType.Custom1, 0)
            "CUSTOM_2" -> Pair(RoadType.Custom2, 0)
            "CUSTOM_3" -> Pair(RoadType.Custom3, 0)
            else -> Pair(RoadType.Normal, 0)
        }
    }

    /** roadの種類ごとに1件のパターンマッチを行う。 */
    fun matchRoadPattern(
        road: String,
        pattern: String,
        fixedRoadMapforGoodRood: ArrayList<ArrayList<String>>
    ): Pair<String, Int> {
        var ret = Pair("", 0)
        // All inner lists are flattened into one list in order, so the grouping into inner lists
        // is lost except for the ROAD_6 size checks.
        val tempArrayList = ArrayList<String>()
        for (stringList in fixedRoadMapforGoodRood) {
            for (str in stringList) {
                tempArrayList.add(str)
            }
        }

        // joinToString separates with ", " and the spaces are then removed, leaving
        // comma-separated tokens with any "_2" suffix stripped; for example [["1","0"],["1_2"]]
        // becomes "1,0,1".
        val str1 = tempArrayList.joinToString()
            .replace(" ", "")
            .replace("", "")
            .replace("", "")
            .replace("_2", "")
        val startIndex = str1.length - pattern.length

        // i is where a tail as long as the pattern begins; with str1 "1,0,1" and pattern "0,1", i
        // is 3, and it stays 0 when the pattern is at least as long as str1.
        var i = 0
        if (startIndex > 0) {
            i = str1.length - pattern.length
        }

        var str2 = ""
        // When the pattern is longer than str1, str2 stays empty and cannot equal a non-empty
        // pattern.
        if (str1.length >= i + pattern.length) {
            str2 = str1.substring(i, i + pattern.length)
        }

        when (road) {
            "ROAD_1", "ROAD_2" -> {
                // A tail that does not match falls through to the final return of ret, which still
                // holds the no-match pair.
                if (str2 == pattern) {
                    // 先頭から、最後の文字と同じ文字が続く数をリピートカウントとして使用する
                    val lastStr = str1.last()
                    // The count runs from the start of the comma-free text while characters equal
                    // the last one; "1,1,0,1" gives "1101" and a count of 2.
                    val str3 = str1.replace(",", "")
                    var repeat = 0
                    for (char in str3) {
                        if (char == lastStr) {
                            repeat++
                        } else {
                            break
                        }
                    }
                    return Pair(road, repeat)
                }
            }
            "ROAD_6" -> {
                // ROAD_6 ignores the pattern and str1: it needs at least four inner lists, the
                // second-to-last holding three or more entries and the fourth-from-last two or
                // more.
                if ((fixedRoadMapforGoodRood.size >= 4)
                    && (fixedRoadMapforGoodRood[fixedRoadMapforGoodRood.size - 2].size >= 3)
                    && (fixedRoadMapforGoodRood[fixedRoadMapforGoodRood.size - 4].size >= 2)
                ) {
                    ret = Pair(road, 0)
                }
            }
            "ROAD_3" -> {
                // For ROAD_3, matchPattern also returns the alternation count.
                ret = matchPattern(road, pattern, str1)
                if (ret.first == "") {
                    ret = matchPattern(road, pattern, str1)
                }
            }
            else -> ret = matchPattern(road, pattern, str1)
        }

        return ret
    }

    /**
     * 一般パターンマッチの内部処理。
     * 先頭に区切りを付けたパターンが末尾に一致すれば道路名を返す。
     * ROAD_3は交互切り替え回数も返す。
     */
    fun matchPattern(road: String, pattern: String, str1: String): Pair<String, Int> {
        var ret = Pair("", 0)
        // The pattern is prefixed with the opposite of its first value, so a match must start
        // where the value changes: pattern "1,1" becomes "0,1,1".
        var firstChar = "0,"
        if (pattern[0] == '0') firstChar = "1,"
        val count = firstChar + pattern
        // Only the first occurrence that indexOf finds is tested against the end of str1.
        val i: Int = str1.indexOf(count)
        // A ROAD_3 match must end exactly at the end of str1, and then carries the alternation
        // count of the whole text.
        if (road == "ROAD_3" && str1.length >= count.length && i != -1) {
            if (count.length + i == str1.length) {
                val rr = countAlternations(str1)
                ret = Pair(road, rr)
            }
        } else if (str1.length < count.length && str1 == pattern) {
            ret = Pair(road, 0)
        } else if (str1.length >= count.length && i != -1) {
            if ((i + count.length) == str1.length) {
                ret =Pair(road, 0)
            }
        }
        return ret
    }

    /** 先頭から、最後の文字を起点に交互に切り替わる文字の数をカウントする（ROAD_3用）。 */
    fun countAlternations(str: String): Int {
        // The expected value starts as the text's last character and flips after each step; a step
        // counts when the character matches and the next one is the opposite, or when it is the
        // final character. "10101" gives 5, and "1011" stops at index 2 with 2.
        val temp = str.replace(",", "")
        var lastChar = temp.last()
        var count = 0

        for ((index, c) in temp.toList().withIndex()) {
            if (lastChar == '1' && c == lastChar) {
                if (temp.toList().size < index + 2 || temp.toList()[index + 1] != '0') {
                    if (temp.toList().size != index + 1) {
                        break
                    }
                }
            } else if (lastChar == '0' && c == lastChar) {
                if (temp.toList().size < index + 2 || temp.toList()[index + 1] != '1') {
                    if (temp.toList().size != index + 1) {
                        break
                    }
                }
            } else {
                break
            }
            count += 1
            lastChar = if (lastChar == '1') '0' else '1'
        }
        return count
    }

    /**
     * マッチした道路候補から1つを選ぶ。
     * 候補が1件ならそれを返す。複数の場合は候補ごとに判定し、最後の候補の結果を返す。
     * 独自道路（CUSTOM_x）は最長パターンの番号、それ以外は ROAD_1 → ROAD_6 の順で最初に見つかったもの。
     */
    fun pickBestRoad(
        roads: ArrayList<Pair<String, Int>>,
        roadPatterns: Map<String, Pair<Boolean, String>>
    ): Pair<String, Int> {
        var tempGoodRoad = Pair("", 0)
        // A single candidate is returned with its own count; an empty list skips the loop and
        // yields the no-match pair, which ends as Normal.
        if (roads.size == 1) {
            return roads[0]
        }

        // Each pass overwrites tempGoodRoad, so only the branch taken for the last candidate
        // decides the result: [ROAD_2, CUSTOM_1] yields the custom road, and [CUSTOM_1, ROAD_2]
        // yields ROAD_2.
        for (road in roads) {
            if (road.first == "CUSTOM_1"
                || road.first == "CUSTOM_2"
                || road.first == "CUSTOM_3"
            ) {
                var twoBarCount = 0
                var customNumber = ""
                // Among the CUSTOM_n names present, the one with the longest pattern string wins;
                // the strict comparison keeps the lower number on a tie, and each present name
                // must have an entry in roadPatterns.
                var isTwoBar = (1..3).map { n -> roads.any { it.first == "CUSTOM_$n" } }
                for (i in isTwoBar.indices) {
                    if (isTwoBar[i]) {
                        if (roadPatterns["CUSTOM_${(i + 1)}"]!!.second.length > twoBarCount) {
                            twoBarCount = roadPatterns["CUSTOM_${(i + 1)}"]!!.second.length
                            customNumber = "CUSTOM_${i + 1}"
                        }
                    }
                }
                // The count paired with the chosen custom name comes from the current candidate,
                // which may be a different custom road.
                tempGoodRoad = Pair(customNumber, road.second)
            } else {
                // The fixed priority runs ROAD_1 through ROAD_6 across all candidates, and custom
                // candidates are not considered in this branch.
                tempGoodRoad = findRoadByName(roads, "ROAD_1")
                    ?: findRoadByName(roads, "ROAD_2")
                    ?: findRoadByName(roads, "ROAD_3")
                    ?: findRoadByName(roads, "ROAD_4")
                    ?: findRoadByName(roads, "ROAD_5")
                    ?: findRoadByName(roads, "ROAD_6")
                    ?: Pair("", 0)
            }
        }
        return tempGoodRoad
    }

    /** "ROAD_1" などの名前で roads リストを検索して返す。なければ null。 */
    fun findRoadByName(
        roads: ArrayList<Pair<String, Int>>,
        name: String
    ): Pair<String, Int>? {
        // Returns the first entry with that name.
        return roads.find { it.first == name }
    }
}
