/*
 * Builds fixed betting data into LiveData for a limits screen: ball types with their play results,
 * per-game limit maps and game titles. Each public LiveData is a read-only view of a private
 * holder filled once at construction. Each create function builds a new MutableLiveData that
 * already holds its value, so observers get it on first observe. The limits start from code 1.
 * Calling createLimits again returns a separate holder and leaves limits unchanged.
 */
package app.ixtelor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.member.limit.IxteLorLimitData.Data
import java.util.ArrayList

class IxteLorLimitViewModel: BaseViewModel(){

    private val mutableBallType : MutableLiveData<Data> = createBallTypes()
    public val ballType : LiveData<Data> = mutableBallType

    /**
     * With code 1, observers first see MaxBet 50000, MinBet 100, MaxTie 830 and MaxPair 8330.
     */
    private val mutableLimits = createLimits(ballTypeCode = 1)
    public val limits : LiveData<Map<String, String>> = mutableLimits

    private val mutableBetTitles : MutableLiveData<List<String>> = createBetTitles()
    public val betTitles : LiveData<List<String>> = mutableBetTitles

    /**
     * Codes 0 to 3 give MaxBet and MinBet plus fewer extra keys as the code rises. Code 0 has five
     * keys and code 3 has two. Codes 4 and 5 give the same two round-bet keys, and any other code
     * gives an empty map. The value is set synchronously, so this must be called on the main
     * thread.
     */
    public fun createLimits(ballTypeCode : Int) : MutableLiveData<Map<String, String>>{

        val data = MutableLiveData<Map<String, String>>()

        val testData = when(ballTypeCode){
            0 -> mapOf(
                "MaxBet" to "50000",
                "MinBet" to "100",
                "MaxOu" to "25000",
                "MaxTie" to "10000",
                "MaxPair" to "8330"
            )
            1 -> mapOf(
                "MaxBet" to "50000",
                "MinBet" to "100",
                "MaxTie" to "830",
                "MaxPair" to "8330"
            )
            2 -> mapOf(
                "MaxBet" to "50000",
                "MinBet" to "100",
                "MaxTie" to "6250"
            )
            3 -> mapOf(
                "MaxBet" to "50000",
                "MinBet" to "100"
            )
            4 -> mapOf(
                "MaxRoundBet" to "50000",
                "MinRoundBet" to "100"
            )
            5 -> mapOf(
                "MaxRoundBet" to "50000",
                "MinRoundBet" to "100"
            )
            else -> mapOf()
        }



        data.value = (testData)
        return data
    }

    /**
     * Six game titles in fixed order, delivered to observers as the initial value of betTitles.
     */
    public fun createBetTitles() : MutableLiveData<List<String>>{
        val testData = listOf(
            "百家樂",
            "二八槓",
            "龍虎鬥",
            "三公",
            "骰寶",
            "輪盤"
        )

        val data = MutableLiveData<List<String>>()
        data.value = (testData)
        return data
    }

    /**
     * Produces nine ball types and eight results in insertion order. The results differ only in
     * their second argument, and each shares "R", five zeros, "1000", "1000" and "0".
     */
    public fun createBallTypes() : MutableLiveData<Data>{
        val ballTypes = ArrayList<Data.BallType>()

        // balltype is reassigned after each add, so the list keeps nine distinct objects rather
        // than one repeated entry.
        var balltype = Data.BallType("FT", "足球")
        ballTypes.add(balltype)
        balltype = Data.BallType("BK", "篮球")
        ballTypes.add(balltype)
        balltype = Data.BallType("FB", "美足")
        ballTypes.add(balltype)
        balltype = Data.BallType("IH", "冰球")
        ballTypes.add(balltype)
        balltype = Data.BallType("BS", "棒球")
        ballTypes.add(balltype)
        balltype = Data.BallType("TN", "网球")
        ballTypes.add(balltype)
        balltype = Data.BallType("F1", "其他")
        ballTypes.add(balltype)
        balltype = Data.BallType("SP", "冠軍賽")
        ballTypes.add(balltype)
        balltype = Data.BallType("CB", "混合过关")
        ballTypes.add(balltype)

        val results = ArrayList<Data.Result>()

        var c:Data.Result = Data.Result("R","讓球",0,0,0,0,0,"1000","1000","0")
        results.add(c)

        c  = Data.Result("R","大小",0,0,0,0,0,"1000","1000","0")
        results.add(c)

        c  = Data.Result("R","單雙",0,0,0,0,0,"1000","1000","0")
        results.add(c)

        c  = Data.Result("R","標準盤",0,0,0,0,0,"1000","1000","0")
        results.add(c)

        c  = Data.Result("R","波膽",0,0,0,0,0,"1000","1000","0")
        results.add(c)

        c  = Data.Result("R","總入球",0,0,0,0,0,"1000","1000","0")
        results.add(c)

        c  = Data.Result("R","全半場",0,0,0,0,0,"1000","1000","0")
        results.add(c)

        c  = Data.Result("R","雙勝彩",0,0,0,0,0,"1000","1000","0")
        results.add(c)

        val testData = Data(ballTypes, results)
        val data = MutableLiveData<Data>()
        data.value = (testData)
        return data
    }

}
