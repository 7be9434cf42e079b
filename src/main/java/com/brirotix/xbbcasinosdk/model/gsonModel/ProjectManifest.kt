/*
 * Gson model of a project manifest holding package, remote manifest and remote version URLs, a
 * version string, and an ordered map from asset key to size and MD5. getProjectAssetsDataList
 * turns that map into ProjectAssetsData rows, one per entry.
 */
package com.brirotix.xbbcasinosdk.model.gsonModel

import com.google.gson.annotations.SerializedName
import com.brirotix.xbbcasinosdk.module.versionControl.db.ProjectAssetsData

data class ProjectManifest(
    @SerializedName("packageUrl")
    val packageUrl : String,

    @SerializedName("remoteManifestUrl")
    val remoteManifestUrl : String,

    @SerializedName("remoteVersionUrl")
    val remoteVersionUrl : String,

    @SerializedName("version")
    val version : String,

    @SerializedName("assets")
    val assetsList : LinkedHashMap<String, ProjectAssets>
)
{
    data class ProjectAssets(
        @SerializedName("size")
        val size : Int,

        @SerializedName("md5")
        val md5 : String
    )

    fun getProjectAssetsDataList() : List<ProjectAssetsData>
    {
        val list = ArrayList<ProjectAssetsData>()

        /**
         * LinkedHashMap iteration keeps the JSON order, so the list follows the manifest; an empty
         * assets map yields an empty list.
         */
        for(item in assetsList){
            list.add(
                ProjectAssetsData(
                    item.key,
                    item.value.size,
                    item.value.md5
                )
            )
        }

        return list
    }
}
