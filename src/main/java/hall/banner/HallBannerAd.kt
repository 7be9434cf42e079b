/*
 * Renders one hall banner page. createView inflates the page and stores its ImageView, and onBind
 * fills that view, so createView must run first. Live entries hide the image. Other entries load
 * the ad image with Glide and open the ad's target when tapped: either an external viewer for the
 * URL, or this app's XBBActivity for a game link.
 */
package hall.banner

import activity.XBBActivity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import app.game3.AdOpenWay
import app.di.ui.mobile.core.state.HallUiState
import app.hall.banner.model.HallBannerModel
import app.table.TableHub
import app.table.TableInfo2

import com.rd7.xbb_game.R

import java.io.Serializable

import com.ms.banner.holder.BannerViewHolder

class HallBannerAd : BannerViewHolder<HallBannerModel> {
    lateinit var image:ImageView
    override fun onBind(context: Context, position: Int, data: HallBannerModel) {
        // The session is read and cast at bind time, so a later click opens the table that was
        // current when the page was bound, not the one current at click time.
        val tableUseCase= TableHub.instance().currentSession as TableInfo2

        if(data.live) {
            image.visibility=View.GONE
        } else {
            image.visibility=View.VISIBLE

            com.bumptech.glide.Glide.with(context)
                .load(data.advertisementInfo.imgURL).into(image)

            image.isClickable = true
            image.setOnClickListener {

                    // New-window and new-page both open the URL externally. Values that map to no
                    // listed case make the click do nothing.
                    when (AdOpenWay.fromValue(data.advertisementInfo.openWay)) {
                        AdOpenWay.OpenNewWindows -> {
                            openUrl(data.advertisementInfo.openURL, context)
                        }
                        AdOpenWay.OpenInOriginalPage -> {
                            openGameOrUrl(data.advertisementInfo.openURL, context,tableUseCase)
                        }
                        AdOpenWay.OpenNewPage -> {
                            openUrl(data.advertisementInfo.openURL, context)
                        }
                        else -> {
                        }
                    }
            }
        }
    }

    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(
                R.layout.xbb_hall_new_banner_item,
                null
        )

        image =  view.findViewById(R.id.image)

        return view
    }

    fun openUrl(url:String,context: Context) {
        val uri: Uri = Uri.parse(url)
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    fun openGameOrUrl(url:String,context:Context,tableUseCase: TableInfo2) {
        if(url=="")
            return

        if(url.indexOf("game://")!=-1) {
            val intent : Intent = Intent(context, XBBActivity::class.java)
            intent.putExtra("TableType", tableUseCase.tableType.code.toInt())
            intent.putExtra("TableID", tableUseCase.tableId)
            intent.putExtra("SiteType", HallUiState.instance().siteType.value as Serializable?)

            context.startActivity(intent)
        } else{
            openUrl(url,context)
        }
    }


    fun setPosition(position: Int) {
    }

}
