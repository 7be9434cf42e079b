/*
 * Turns the API response objects and string lists held by entities into single TEXT column values,
 * and turns those values back, so that Room can store them. Each object pair writes the value with
 * Gson as JSON and reads it back into the same class. The List<String> pair hands both directions
 * to ConvertString. AppDatabase's @TypeConverters annotation makes these functions available to
 * every entity.
 */
package bbin.mobile.data.source.local

import androidx.room.TypeConverter

import bbin.mobile.data.api.deposit.TransferListResponse
import bbin.mobile.data.api.home.banner.BannerRotate
import bbin.mobile.data.api.home.config.ConfigData
import bbin.mobile.data.api.lobby.ActivityListResponse
import bbin.mobile.data.api.lobby.BBActivityResponse
import bbin.mobile.data.api.member.record.BetAmountResponse
import bbin.mobile.data.api.member.user.CommonInfoResponse
import bbin.mobile.data.api.member.user.MemberResponse
import bbin.mobile.data.api.register.RegisterInitResponse

import bbin.mobile.extension.utils.ConvertString

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room creates this class through its no-argument constructor. The functions keep no state between
 * calls and build a new Gson instance each time.
 */
class Converters {
    /**
     * Room chooses a converter by its types alone, and it rejects two methods that define the same
     * conversion. Each class below therefore has exactly one to-String function and one
     * from-String function.
     */
    @TypeConverter
    fun convertList(configData: ConfigData): String {
        return Gson().toJson(configData, ConfigData::class.java)
    }

    @TypeConverter
    fun revertList(data: String): ConfigData {
        // Gson fills ConfigData by matching field names. If the stored text is not valid JSON,
        // fromJson throws JsonSyntaxException, and the DAO read that triggered the conversion
        // fails.
        return Gson().fromJson(data, ConfigData::class.java)
    }

    @TypeConverter
    fun convertUserResponse(uerResponse: MemberResponse): String {
        return Gson().toJson(uerResponse, MemberResponse::class.java)
    }

    @TypeConverter
    fun revertUserResponse(data: String): MemberResponse {
        return Gson().fromJson(data, MemberResponse::class.java)
    }

    @TypeConverter
    fun convertBetAmountResponse(response: BetAmountResponse): String {
        return Gson().toJson(response, BetAmountResponse::class.java)
    }

    @TypeConverter
    fun revertBetAmountResponse(data: String): BetAmountResponse {
        return Gson().fromJson(data, BetAmountResponse::class.java)
    }

    @TypeConverter
    fun convertTransferListResponse(response: TransferListResponse): String {
        return Gson().toJson(response, TransferListResponse::class.java)
    }

    @TypeConverter
    fun revertTransferListResponse(data: String): TransferListResponse {
        return Gson().fromJson(data, TransferListResponse::class.java)
    }

    @TypeConverter
    fun convertRegisterInitResponse(response: RegisterInitResponse): String {
        return Gson().toJson(response, RegisterInitResponse::class.java)
    }

    @TypeConverter
    fun revertRegisterInitResponse(data: String): RegisterInitResponse {
        return Gson().fromJson(data, RegisterInitResponse::class.java)
    }

    @TypeConverter
    fun convertSubGameId(subGameId: BannerRotate.SubGameId): String {
        return Gson().toJson(subGameId, BannerRotate.SubGameId::class.java)
    }

    @TypeConverter
    fun revertSubGameId(data: String): BannerRotate.SubGameId {
        return Gson().fromJson(data, BannerRotate.SubGameId::class.java)
    }

    @TypeConverter
    fun convertOrderList(data: List<String>): String {
        // Must stay paired with revertOrderList: whatever format ListToString writes is the format
        // StringToListWithStringType has to read.
        return ConvertString.ListToString(data)
    }

    @TypeConverter
    fun revertOrderList(data: String): List<String> {
        return ConvertString.StringToListWithStringType(data)
    }

    @TypeConverter
    fun convertBBActivityResponse(response: BBActivityResponse): String {
        return Gson().toJson(response, BBActivityResponse::class.java)
    }

    @TypeConverter
    fun revertBBActivityResponse(data: String): BBActivityResponse {
        return Gson().fromJson(data, BBActivityResponse::class.java)
    }

    @TypeConverter
    fun convertActivityResponse(response: ActivityListResponse.ActivityEntity): String {
        return Gson().toJson(response, ActivityListResponse.ActivityEntity::class.java)
    }

    @TypeConverter
    fun revertActivityResponse(data: String): ActivityListResponse.ActivityEntity {
        return Gson().fromJson(data, ActivityListResponse.ActivityEntity::class.java)
    }

    @TypeConverter
    fun convertCommonInfoResponse(response: CommonInfoResponse): String {
        return Gson().toJson(response, CommonInfoResponse::class.java)
    }

    @TypeConverter
    fun revertCommonInfoResponse(data: String): CommonInfoResponse {
        return Gson().fromJson(data, CommonInfoResponse::class.java)
    }

    /**
     * Because T is reified, the anonymous TypeToken subclass keeps the full generic type, such as
     * List<String>, which a plain Class argument would lose to erasure. The !! throws
     * NullPointerException when Gson returns null, which it does for the JSON text null.
     */
    inline fun <reified T> Gson.fromJson(json: String) =
        fromJson<T>(json, object : TypeToken<T>() {}.type)!!
}
