/*
 * Runs a settings panel with four toggles (music, sound effects, video and live sound), two volume
 * sliders and a grid of betting chips. Toggle and slider state is read from the private "System"
 * preferences on attach and written back as the user changes it. Audio changes also go to Tracker,
 * and video and live-sound changes are published on HallUiState and TableManager subjects. Each
 * time viewModel.chipSetting emits a chip list with min/max limits, the chip grid is rebuilt from
 * dataMap: entries are enabled, given custom amounts or dropped, and viewPositionMap tells
 * ChipAdapter which key sits at each grid position. All Rx subscriptions are made in
 * onAttachedToWindow and go into bag, which onDetachedFromWindow clears, and saveChipSettings
 * turns dataMap back into the map passed to GameManager.
 */
package bbin.mobile.xbb.application.mvvm.views.setting

import CustomClass.XbbTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Switch
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rd7.xbb_game.R
import core.audio.PlayMode as MusicMode
import analytics.tracking.TrackEvent
import core.audio.Tracker
import app.di.ui.mobile.core.state.HallUiState
import app.di.core.ui.base.TableManager
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import util.MoneyFormatter
import util.normalize
import app.events.GameManager
import app.bet.table.ChipAdapter

class SettingSystemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<ChipViewModel> {

    override val viewModel: ChipViewModel = ChipViewModel()
    /**
     * Holds every subscription made in onAttachedToWindow; it is cleared on detach rather than
     * disposed, so the next attach can add new subscriptions to it.
     */
    override val bag: CompositeDisposable = BagFactory.create()

    /**
     * Keys come from SettingKey; the defaults passed to getBoolean/getInt on attach decide the
     * first-run state.
     */
    val systemPrefences: SharedPreferences = context.getSharedPreferences("System", Context.MODE_PRIVATE)
    lateinit var recyclerView: RecyclerView
    lateinit var settingChipAdaper: ChipAdapter

    /**
     * mutableMapOf keeps insertion order, so iteration always yields custom1, custom2, then
     * presets in ascending amount; the below-min trimming and viewPositionMap both depend on that
     * order. Only init fills this map, so an entry removed by the chipSetting handler stays gone
     * for the life of the view.
     */
    var dataMap: MutableMap<String, ChipData> = mutableMapOf()
    /**
     * Maps a grid position to a dataMap key, letting ChipAdapter find the ChipData for each cell.
     */
    var viewPositionMap: MutableMap<Int, String> = mutableMapOf()

    init {
        // The two custom slots start at amount 0 with the half drawable; their real amounts come
        // from chipSetting or chipSelections.
        dataMap["custom1"] = ChipData("custom1", 0, R.drawable.btn_chipside_half)
        dataMap["custom2"] = ChipData("custom2", 0, R.drawable.btn_chipside_half)
        dataMap["1"] = ChipData("1", 1, R.drawable.btn_chipside_1)
        dataMap["5"] = ChipData("5", 5, R.drawable.btn_chipside_5)
        dataMap["10"] = ChipData("10", 10, R.drawable.btn_chipside_10)
        dataMap["20"] = ChipData("20", 20, R.drawable.btn_chipside_20)
        dataMap["50"] = ChipData("50", 50, R.drawable.btn_chipside_50)
        dataMap["100"] = ChipData("100", 100, R.drawable.btn_chipside_100)
        dataMap["500"] = ChipData("500", 500, R.drawable.btn_chipside_500)
        // From here on the display name differs from the key (key "1000", name "1,000");
        // saveChipSettings writes the name, not the key.
        dataMap["1000"] = ChipData("1,000", 1000, R.drawable.btn_chipside_1000)
        dataMap["5000"] = ChipData("5,000", 5000, R.drawable.btn_chipside_5000)
        dataMap["10000"] = ChipData("10,000", 10000, R.drawable.btn_chipside_10000)
        dataMap["50000"] = ChipData("50,000", 50000, R.drawable.btn_chipside_50000)
        dataMap["100000"] = ChipData("100,000", 100000, R.drawable.btn_chipside_100000)
        dataMap["500000"] = ChipData("500,000", 500000, R.drawable.btn_chipside_500000)
        dataMap["1000000"] = ChipData("1,000K", 1000000, R.drawable.btn_chipside_1000k)
        dataMap["5000000"] = ChipData("5,000K", 5000000, R.drawable.btn_chipside_5000k)
        dataMap["10000000"] = ChipData("10,000K", 10000000, R.drawable.btn_chipside_10000k)
        dataMap["50000000"] = ChipData("50,000K", 50000000, R.drawable.btn_chipside_50000k)
        dataMap["100000000"] = ChipData("100,000K", 100000000, R.drawable.btn_chipside_100000k)
    }

    @SuppressLint("CheckResult")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        findViewById<XbbTextView>(R.id.audioTitle).text = context.resources.getString(R.string.common_setting_audio_title).normalize()
        findViewById<XbbTextView>(R.id.musicText).text = context.resources.getString(R.string.common_setting_audio_music).normalize()
        findViewById<XbbTextView>(R.id.soundText).text = context.resources.getString(R.string.common_setting_audio_effect).normalize()
        findViewById<XbbTextView>(R.id.videoTitle).text = context.resources.getString(R.string.common_setting_video_tittle).normalize()
        findViewById<XbbTextView>(R.id.videoText).text = context.resources.getString(R.string.common_auto_on).normalize()
        findViewById<XbbTextView>(R.id.liveSoundText).text = context.resources.getString(R.string.setting_live_sound).normalize()
        findViewById<XbbTextView>(R.id.chipTitle).text = context.resources.getString(R.string.common_setting_chip_title).normalize()

        // Every loading-state emission records a SelectChip event through the view model; the work
        // is subscribed on io and delivered on the main thread.
        TableManager.instance.loadingState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { viewModel.track(Tracker.get(context), TrackEvent.SelectChip) }
                .addTo(bag)

        // Set chip amount
        viewModel.chipSetting
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy {
                    // A null chip list throws here. Each element is either an "amount_state"
                    // string for a custom slot or a value whose toString() is a preset key;
                    // it.second carries the min and max limits.
                    val chipslist = it.first!!
                    for (x in 0..chipslist.length() -1){
                        when(val chip = chipslist.get(x)){
                            is String ->{
                                // A string without "_" makes chipList[1] throw, and an amount that
                                // is neither "null" nor a Long makes toLong() throw.
                                val chipList = chip.split( "_")
                                val chipMoney = chipList[0]
                                val chipState = chipList[1] == "1"
                                // A string at index 0 fills custom1 and one at any other index
                                // fills custom2, so custom strings are expected at indices 0 and
                                // 1.
                                val chipKey = if(x == 0) "custom1" else "custom2"
                                // With min 10 and max 1000, "250_1" at index 0 gives custom1
                                // amount 250, enabled; "5000_1" at index 1 gives custom2 amount
                                // 5000 but disabled; "0_1" or "null_1" leaves the slot untouched.
                                if(chipMoney != "null" && chipMoney.toLong() > 0L) {
                                    dataMap[chipKey]?.setAmount(chipMoney.toLong())
                                    dataMap[chipKey]?.setEnabled(
                                            if (chipState) it.second.min <= chipMoney.toLong() && it.second.max >= chipMoney.toLong()
                                            else false)
                                }
                            }else ->{
                            // Non-string entries only switch a preset on, for example 100 becomes
                            // key "100". Presets not listed keep whatever enabled state they
                            // already had.
                            dataMap[chip.toString()]?.setEnabled(true)
                            }
                        }
                    }
                    val min = it.second.min
                    val max = it.second.max
                    var lessMinList : MutableList<String> = mutableListOf()
                    var overMaxList : MutableList<String> = mutableListOf()
                    dataMap.entries.forEach {
                        val key = it.key
                        val chipData = it.value
                        // Custom slots never take part in trimming. Over-max is tested first, so
                        // one chip lands in at most one list.
                        if(chipData.getName() != "custom1" && chipData.getName() != "custom2"){
                            if (chipData.getAmount() > max) overMaxList.add(key)
                            else if (chipData.getAmount() < min) lessMinList.add(key)
                        }
                    }
                    // Because of dataMap's order, the last two below-min keys are the largest
                    // ones, and dropping them from the list keeps those chips. Example min 50: the
                    // list is [1, 5, 10, 20], so only 1 and 5 are removed. With min 10 the list is
                    // [1, 5], its size is not above 2, so nothing below min is removed.
                    if(lessMinList.size > 2){
                        lessMinList.removeAt(lessMinList.size -1 )
                        lessMinList.removeAt(lessMinList.size -1 )
                    }else{
                        lessMinList = mutableListOf()
                    }
                    // Removal happens after the entries loop, because removing inside forEach over
                    // entries would throw ConcurrentModificationException. Every over-max chip is
                    // always removed.
                    for (key in lessMinList){ dataMap.remove(key) }
                    for (key in overMaxList) { dataMap.remove(key) }

                    // Positions follow dataMap order, so custom1 is at 0 and custom2 at 1, which
                    // the chipSelections handler relies on.
                    var index = 0
                    dataMap.forEach{ (key, value) ->
                        viewPositionMap[index] = key
                        index++
                    }

                    // Each emission builds a new 5-column grid and adapter over the same dataMap
                    // and viewPositionMap objects. settingChipAdaper is first assigned here, so
                    // the chipSelections handler must not run before this.
                    recyclerView = findViewById(R.id.chipRecyclerView)

                    val gridLayoutManager = GridLayoutManager(context, 5)
                    settingChipAdaper = ChipAdapter(context, dataMap, viewPositionMap)

                    recyclerView.layoutManager = gridLayoutManager
                    recyclerView.adapter = settingChipAdaper
                    }
                .addTo(bag)

        // Set system settings
        setSwitchState(SettingKey.Music,          systemPrefences.getBoolean(SettingKey.Music.key, false))
        // Restores the toggles: music, sound and live sound default to off and video to on.
        setSwitchState(SettingKey.Sound,          systemPrefences.getBoolean(SettingKey.Sound.key, false))
        // setVideoSwitchChecked is used instead of setSwitchState(Video) because the latter also
        // forces the live-sound switch, writes LiveSound and publishes liveSoundSubject. Using it
        // lets the stored LiveSound value applied next take effect.
        setVideoSwitchChecked(systemPrefences.getBoolean(SettingKey.Video.key, true))
        setSwitchState(SettingKey.LiveSound,      systemPrefences.getBoolean(SettingKey.LiveSound.key, false))

        // Progress is restored before the seek-bar listeners are attached below, so restoring does
        // not call Tracker; volume defaults to 100.
        findViewById<SeekBar>(R.id.musicSeekBar).progress = systemPrefences.getInt(SettingKey.MusicVolume.key, 100)
        findViewById<SeekBar>(R.id.soundSeekBar).progress = systemPrefences.getInt(SettingKey.SoundVolume.key, 100)

        // Controllers
        findViewById<View>(R.id.musicSwitch).findViewById<Switch>(R.id.systemSwitch).setOnClickListener {
            // The Switch has already toggled itself when the click arrives, so isChecked is the
            // new state.
            val isChecked: Boolean = findViewById<View>(R.id.musicSwitch).findViewById<Switch>(R.id.systemSwitch).isChecked

            // Persisting comes first; setSwitchState re-applies the same checked value and updates
            // the labels and slider tint.
            systemPrefences.edit().putBoolean(SettingKey.Music.key, isChecked).apply()
            setSwitchState(SettingKey.Music, isChecked)
            // Only these click handlers enable or disable the add/sub icons; setSwitchState on
            // attach leaves them in their layout state. Turning music on also starts random
            // playback.
            if (isChecked) {
                context?.let {
                    Tracker.get(it)?.setMusicEnabled(true)
                    Tracker.get(it)?.playMusic(MusicMode.Random)
                    findViewById<SeekBar>(R.id.musicSeekBar).progressDrawable.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY)
                    findViewById<SeekBar>(R.id.musicSeekBar).isEnabled = true
                    findViewById<ImageView>(R.id.musicAddIcon).isEnabled = true
                    findViewById<ImageView>(R.id.musicSubIcon).isEnabled = true
                }
            } else {
                context?.let {
                    Tracker.get(it)?.setMusicEnabled(false)
                    Tracker.get(it)?.stopMusic()
                    findViewById<SeekBar>(R.id.musicSeekBar).progressDrawable.setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.MULTIPLY)
                    findViewById<SeekBar>(R.id.musicSeekBar).isEnabled = false
                    findViewById<ImageView>(R.id.musicAddIcon).isEnabled = false
                    findViewById<ImageView>(R.id.musicSubIcon).isEnabled = false
                }
            }
        }

        // Same pattern as music, but turning sound on only enables it in Tracker and plays
        // nothing, while turning it off also calls stopSound.
        findViewById<View>(R.id.soundSwitch).findViewById<Switch>(R.id.systemSwitch).setOnClickListener {
            val isChecked: Boolean = findViewById<View>(R.id.soundSwitch).findViewById<Switch>(R.id.systemSwitch).isChecked

            systemPrefences.edit().putBoolean(SettingKey.Sound.key, isChecked).apply()
            setSwitchState(SettingKey.Sound, isChecked)
            if (isChecked) {
                context?.let {
                    Tracker.get(it)?.setSoundEnabled(true)
                    findViewById<SeekBar>(R.id.soundSeekBar).progressDrawable.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY)
                    findViewById<SeekBar>(R.id.soundSeekBar).isEnabled = true
                    findViewById<ImageView>(R.id.soundSubIcon).isEnabled = true
                    findViewById<ImageView>(R.id.soundAddIcon).isEnabled = true
                }
            } else {
                context?.let {
                    Tracker.get(it)?.setSoundEnabled(false)
                    Tracker.get(it)?.stopSound()
                    findViewById<SeekBar>(R.id.soundSeekBar).progressDrawable.setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.MULTIPLY)
                    findViewById<SeekBar>(R.id.soundSeekBar).isEnabled = false
                    findViewById<ImageView>(R.id.soundSubIcon).isEnabled = false
                    findViewById<ImageView>(R.id.soundAddIcon).isEnabled = false

                }
            }
        }

        // setSwitchState(Video) also forces the live-sound switch to this value, writes LiveSound
        // and publishes liveSoundSubject. That happens before the Video preference is written and
        // videoSubject is published.
        findViewById<View>(R.id.videoSwitch).findViewById<Switch>(R.id.systemSwitch).setOnClickListener {
            val isChecked: Boolean = findViewById<View>(R.id.videoSwitch).findViewById<Switch>(R.id.systemSwitch).isChecked

            setSwitchState(SettingKey.Video, findViewById<View>(R.id.videoSwitch).findViewById<Switch>(R.id.systemSwitch).isChecked)
            systemPrefences.edit().putBoolean(SettingKey.Video.key, isChecked).apply()

            HallUiState.instance.videoSubject.onNext(isChecked)
        }

        // Live sound changes on its own here and leaves video untouched.
        findViewById<View>(R.id.liveSoundSwitch).findViewById<Switch>(R.id.systemSwitch).setOnClickListener {
            val isChecked: Boolean = findViewById<View>(R.id.liveSoundSwitch).findViewById<Switch>(R.id.systemSwitch).isChecked

            setSwitchState(SettingKey.LiveSound, findViewById<View>(R.id.liveSoundSwitch).findViewById<Switch>(R.id.systemSwitch).isChecked)
            systemPrefences.edit().putBoolean(SettingKey.LiveSound.key, isChecked).apply()

            TableManager.instance.liveSoundSubject.onNext(isChecked)
        }

        // onProgressChanged sends every change to Tracker, whether from a drag or an icon tap.
        // Only onStopTrackingTouch, which ends a drag, writes MusicVolume to preferences.
        findViewById<SeekBar>(R.id.musicSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                context?.let { Tracker.get(it)?.setMusicVolume(seekBar!!.progress) }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                context?.let { Tracker.get(it)?.setMusicVolume(seekBar!!.progress) }
                systemPrefences.edit().putInt(SettingKey.MusicVolume.key, seekBar!!.progress).apply()
            }
        })

        // Each tap moves the level by 5 and keeps it within 0 to 100. The change reaches Tracker
        // through onProgressChanged, but no drag ends, so it is not written to preferences here.
        findViewById<ImageView>(R.id.soundAddIcon).setOnClickListener {
            findViewById<SeekBar>(R.id.soundSeekBar).progress = findViewById<SeekBar>(R.id.soundSeekBar).progress + 5
            if (findViewById<SeekBar>(R.id.soundSeekBar).progress > 100)  findViewById<SeekBar>(R.id.soundSeekBar).progress = 100
        }

        findViewById<ImageView>(R.id.soundSubIcon).setOnClickListener {
            findViewById<SeekBar>(R.id.soundSeekBar).progress = findViewById<SeekBar>(R.id.soundSeekBar).progress - 5
            if (findViewById<SeekBar>(R.id.soundSeekBar).progress < 0)  findViewById<SeekBar>(R.id.soundSeekBar).progress = 0
        }

        findViewById<ImageView>(R.id.musicAddIcon).setOnClickListener {
            findViewById<SeekBar>(R.id.musicSeekBar).progress = findViewById<SeekBar>(R.id.musicSeekBar).progress + 5
            if (findViewById<SeekBar>(R.id.musicSeekBar).progress > 100)  findViewById<SeekBar>(R.id.musicSeekBar).progress = 100
        }

        findViewById<ImageView>(R.id.musicSubIcon).setOnClickListener {
            findViewById<SeekBar>(R.id.musicSeekBar).progress = findViewById<SeekBar>(R.id.musicSeekBar).progress - 5
            if (findViewById<SeekBar>(R.id.musicSeekBar).progress < 0)  findViewById<SeekBar>(R.id.musicSeekBar).progress = 0
        }

        findViewById<SeekBar>(R.id.soundSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                context?.let { Tracker.get(it)?.setSoundVolume(seekBar!!.progress) }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                context?.let { Tracker.get(it)?.setSoundVolume(seekBar!!.progress) }
                systemPrefences.edit().putInt(SettingKey.SoundVolume.key, seekBar!!.progress).apply()
            }
        })

        // Each emission pairs a chip key with an amount. An empty key is ignored, "custom1" maps
        // to position 0 and any other key to position 1. The holder there must be a
        // ChipViewHolder, and the adapter must already exist. No schedulers are set, so this runs
        // on whatever thread emits.
        TableManager.instance.chipSelections().subscribe{
            if(it.first != ""){
                val position = if(it.first == "custom1") 0 else  1
                val holder = settingChipAdaper.holderAt(position) as ChipViewHolder
                // An amount of -1 deselects the slot: it becomes inactive and half transparent but
                // keeps its amount. Any other value is stored, activates the slot and is shown
                // formatted.
                if(it.second != -1L){
                    dataMap[it.first]?.setAmount(it.second)
                    dataMap[it.first]?.setActive(true)
                    holder.chipView.alpha = 1.0f
                    holder.amountText.text = MoneyFormatter.format(it.second,true)
                    holder.selectedIcon.visibility = View.VISIBLE
                    holder.unselectedIcon.visibility = View.INVISIBLE
                }else{
                    dataMap[it.first]?.setActive(false)
                    holder.chipView.alpha = 0.5f
                    holder.unselectedIcon.visibility = View.VISIBLE
                    holder.selectedIcon.visibility = View.INVISIBLE
                }
            }

        }.addTo(bag)

    }

    /**
     * bag.clear() disposes every subscription made on attach but leaves the composite usable.
     * Without it, each re-attach would stack another set of subscriptions on the same subjects.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        findViewById<View>(R.id.musicSwitch).findViewById<Switch>(R.id.systemSwitch).setOnCheckedChangeListener(null)
        findViewById<SeekBar>(R.id.musicSeekBar).setOnSeekBarChangeListener(null)

        findViewById<View>(R.id.soundSwitch).findViewById<Switch>(R.id.systemSwitch).setOnCheckedChangeListener(null)
        findViewById<SeekBar>(R.id.soundSeekBar).setOnSeekBarChangeListener(null)

        findViewById<View>(R.id.videoSwitch).findViewById<Switch>(R.id.systemSwitch).setOnCheckedChangeListener(null)

        bag.clear()
    }

    // Helper Functions
    private fun setSwitchState(key: SettingKey, isChecked: Boolean) {
        when (key) {
            SettingKey.Music -> {
                findViewById<View>(R.id.musicSwitch).findViewById<Switch>(R.id.systemSwitch).isChecked = isChecked
                if (isChecked) {
                    findViewById<View>(R.id.musicSwitch).findViewById<XbbTextView>(R.id.closeSysTextView).visibility = View.INVISIBLE
                    findViewById<View>(R.id.musicSwitch).findViewById<XbbTextView>(R.id.openSysTextView).visibility = View.VISIBLE

                    findViewById<SeekBar>(R.id.musicSeekBar).progressDrawable.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY)
                    findViewById<SeekBar>(R.id.musicSeekBar).isEnabled = true
                } else {
                    findViewById<View>(R.id.musicSwitch).findViewById<XbbTextView>(R.id.closeSysTextView).visibility = View.VISIBLE
                    findViewById<View>(R.id.musicSwitch).findViewById<XbbTextView>(R.id.openSysTextView).visibility = View.INVISIBLE

                    findViewById<SeekBar>(R.id.musicSeekBar).isEnabled = false
                    findViewById<SeekBar>(R.id.musicSeekBar).progressDrawable.setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.MULTIPLY)

                }
            }
            SettingKey.Sound -> {
                findViewById<View>(R.id.soundSwitch).findViewById<Switch>(R.id.systemSwitch).isChecked = isChecked
                if (isChecked) {
                    findViewById<View>(R.id.soundSwitch).findViewById<XbbTextView>(R.id.closeSysTextView).visibility = View.INVISIBLE
                    findViewById<View>(R.id.soundSwitch).findViewById<XbbTextView>(R.id.openSysTextView).visibility = View.VISIBLE

                    findViewById<SeekBar>(R.id.soundSeekBar).progressDrawable.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY)
                    findViewById<SeekBar>(R.id.soundSeekBar).isEnabled = true
                } else {
                    findViewById<View>(R.id.soundSwitch).findViewById<XbbTextView>(R.id.closeSysTextView).visibility = View.VISIBLE
                    findViewById<View>(R.id.soundSwitch).findViewById<XbbTextView>(R.id.openSysTextView).visibility = View.INVISIBLE

                    findViewById<SeekBar>(R.id.soundSeekBar).isEnabled = false
                    findViewById<SeekBar>(R.id.soundSeekBar).progressDrawable.setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.MULTIPLY)
                }
            }
            // Video also drives live sound. The live-sound switch is set pressed and checked to
            // the same value, and LiveSound is written from the video switch just set, so the two
            // always match after this branch. The new value is then published on liveSoundSubject.
            SettingKey.Video -> {
                findViewById<View>(R.id.videoSwitch).findViewById<Switch>(R.id.systemSwitch).isChecked = isChecked
                if (isChecked) {
                    findViewById<View>(R.id.videoSwitch).findViewById<XbbTextView>(R.id.closeSysTextView).visibility = View.INVISIBLE
                    findViewById<View>(R.id.videoSwitch).findViewById<XbbTextView>(R.id.openSysTextView).visibility = View.VISIBLE

                    findViewById<View>(R.id.liveSoundSwitch).findViewById<XbbTextView>(R.id.closeSysTextView).visibility = View.INVISIBLE
                    findViewById<View>(R.id.liveSoundSwitch).findViewById<XbbTextView>(R.id.openSysTextView).visibility = View.VISIBLE
                    findViewById<View>(R.id.liveSoundSwitch).findViewById<Switch>(R.id.systemSwitch).isPressed = true
                    findViewById<View>(R.id.liveSoundSwitch).findViewById<Switch>(R.id.systemSwitch).isChecked = true
                    systemPrefences.edit().putBoolean(SettingKey.LiveSound.key,findViewById<View>(R.id.videoSwitch).findViewById<Switch>(R.id.systemSwitch).isChecked).apply()
                    TableManager.instance.liveSoundSubject.onNext(findViewById<View>(R.id.videoSwitch).findViewById<Switch>(R.id.systemSwitch).isChecked)

                } else {
                    findViewById<View>(R.id.videoSwitch).findViewById<XbbTextView>(R.id.closeSysTextView).visibility = View.VISIBLE
                    findViewById<View>(R.id.videoSwitch).findViewById<XbbTextView>(R.id.openSysTextView).visibility = View.INVISIBLE

                    findViewById<View>(R.id.liveSoundSwitch).findViewById<XbbTextView>(R.id.closeSysTextView).visibility = View.VISIBLE
                    findViewById<View>(R.id.liveSoundSwitch).findViewById<XbbTextView>(R.id.openSysTextView).visibility = View.INVISIBLE
                    findViewById<View>(R.id.liveSoundSwitch).findViewById<Switch>(R.id.systemSwitch).isPressed = false
                    findViewById<View>(R.id.liveSoundSwitch).findViewById<Switch>(R.id.systemSwitch).isChecked = false
                    systemPrefences.edit().putBoolean(SettingKey.LiveSound.key,findViewById<View>(R.id.videoSwitch).findViewById<Switch>(R.id.systemSwitch).isChecked).apply()
                    TableManager.instance.liveSoundSubject.onNext(findViewById<View>(R.id.videoSwitch).findViewById<Switch>(R.id.systemSwitch).isChecked)
                }
            }
            // Live sound updates only its own switch and labels, with no preference write or
            // publishing.
            SettingKey.LiveSound -> {
                findViewById<View>(R.id.liveSoundSwitch).findViewById<Switch>(R.id.systemSwitch).isChecked = isChecked
                if (isChecked) {
                    findViewById<View>(R.id.liveSoundSwitch).findViewById<XbbTextView>(R.id.closeSysTextView).visibility = View.INVISIBLE
                    findViewById<View>(R.id.liveSoundSwitch).findViewById<XbbTextView>(R.id.openSysTextView).visibility = View.VISIBLE
                } else {
                    findViewById<View>(R.id.liveSoundSwitch).findViewById<XbbTextView>(R.id.closeSysTextView).visibility = View.VISIBLE
                    findViewById<View>(R.id.liveSoundSwitch).findViewById<XbbTextView>(R.id.openSysTextView).visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Updates only the video switch and its labels; unlike setSwitchState(Video) it writes no
     * preference and publishes nothing.
     */
    fun setVideoSwitchChecked(isChecked: Boolean) {
        findViewById<View>(R.id.videoSwitch).findViewById<Switch>(R.id.systemSwitch).isChecked = isChecked
        if(isChecked){
            findViewById<View>(R.id.videoSwitch).findViewById<XbbTextView>(R.id.closeSysTextView).visibility = View.INVISIBLE
            findViewById<View>(R.id.videoSwitch).findViewById<XbbTextView>(R.id.openSysTextView).visibility = View.VISIBLE
        }else{
            findViewById<View>(R.id.videoSwitch).findViewById<XbbTextView>(R.id.closeSysTextView).visibility = View.VISIBLE
            findViewById<View>(R.id.videoSwitch).findViewById<XbbTextView>(R.id.openSysTextView).visibility = View.INVISIBLE
        }
    }

    /**
     * Builds the map for GameManager.setChips. Custom slots are always included as "<amount>_1" or
     * "<amount>_0", the same form the chipSetting handler splits on "_". Enabled presets are
     * included under their display name with a numeric value, so key "1000" is saved as "1,000" →
     * 1000. Disabled or trimmed presets are left out.
     */
    fun saveChipSettings() {
        val setting: MutableMap<String, Any> = mutableMapOf()
        dataMap.entries.forEach{
            val key = it.key
            val chipData = it.value
            // Each amount is reset to initialAmount() before it is read, so the value saved is
            // what initialAmount() returns, not the current amount; if it returns 250 for an
            // enabled custom1, the entry is "custom1" → "250_1".
            chipData.setAmount(chipData.initialAmount())
            if(key == "custom1" || key == "custom2"){
                setting[chipData.getName()] = chipData.getAmount().toString() + if(chipData.isEnabled()) "_1" else "_0"
            }else if(chipData.isEnabled()){
                setting[chipData.getName()] = chipData.getAmount()
            }
        }
        // An empty result is replaced by a single "0" → 0 entry, so setChips never receives an
        // empty map.
        if(setting.isEmpty())  setting["0"] = 0
        GameManager.getOrCreateInstance().setChips(setting)
    }

}
