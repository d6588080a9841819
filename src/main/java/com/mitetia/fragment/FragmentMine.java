/*
 * Shows a user profile screen: the signed-in user's own profile, which can be edited, or another
 * user's, which is read-only and offers chat and report actions. onCreateView picks the mode from
 * the "OtherUserId" argument, onViewCreated builds views and listeners, and loadUserData sends
 * three requests whose callback objects are handed this fragment. When offline, one's own profile
 * is read from the ObjectStore cache. Edits are found by comparing the shown text with userInfo in
 * buildUserParams and are sent on save, stop and unload. Picked or captured photos pass through
 * onActivityResult and become a new avatar or a queued album upload.
 */
package com.mitetia.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mitetia.R;
import com.mitetia.activity.BrowserActivity;
import com.mitetia.activity.ImageDetailsActivity;
import com.mitetia.activity.MainMenuActivity;
import com.mitetia.activity.ReportActivity;
import com.mitetia.activity.setting.SettingActivity;
import com.mitetia.activity.user.ChooseJobActivity;
import com.mitetia.activity.user.SelectLabelActivity;
import com.mitetia.activity.welcome.CropImageActivity;
import com.mitetia.adapter.AlbumAdapter;
import com.mitetia.chat.ChatActivity;
import com.mitetia.entity.AlbumModel;
import com.mitetia.entity.ArticleInfo;
import com.mitetia.entity.UserInfoData;
import com.mitetia.service.ApiClient;
import com.mitetia.util.ActionDialog;
import com.mitetia.util.ApiUrls;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;
import com.mitetia.util.Base64Codec;
import com.mitetia.util.BitmapUtils;
import com.mitetia.util.LoadingDialog;
import com.mitetia.util.ObjectStore;
import com.mitetia.util.ScreenScaler;
import com.mitetia.util.ZodiacCompatibility;
import com.mitetia.view.AdressDialog;
import com.mitetia.view.CircleImageView;
import com.mitetia.view.DatePickDialog;
import com.mitetia.view.tagflowlayout.FlowLayout;
import com.mitetia.view.GenderDialog;
import com.mitetia.view.MyInputView;
import com.hyphenate.easeui.EaseConstant;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_mine)
public class FragmentMine extends LazyFragment {

	@ViewInject(R.id.title_bar)
	private RelativeLayout titleBar;
	@ViewInject(R.id.logo_image)
	private ImageView titleLogo;
	@ViewInject(R.id.center_text)
	private TextView titleText;

	/** 头像底 */
	@ViewInject(R.id.user_avatar3_img)
	private ImageView avatarBackground;
	/** 头像 */
	@ViewInject(R.id.user_avatar_img)
	private CircleImageView avatarView;
	/** 头像栏箭头 */
	@ViewInject(R.id.avatar_arrow_img)
	private ImageView avatarArrow;
	
	/**
	 * Loaded as a circular avatar with a default image on failure. For another user a tap opens it
	 * full screen; on one's own profile a tap opens the photo picker.
	 */
	@ViewInject(R.id.view_zoomin_img)
	private ImageView avatarFullView;
	/**
	 * Hidden together with the row arrows in setReadMode.
	 */
	@ViewInject(R.id.user_background_img)
	private ImageView backgroundArrow;

	@ViewInject(R.id.job_row_layout)
	private RelativeLayout jobLayout;
	@ViewInject(R.id.occupation_view)
	MyInputView occupationView;
	@ViewInject(R.id.address_view)
	MyInputView addressView;
	@ViewInject(R.id.likes_view2)
	MyInputView likesView;
	@ViewInject(R.id.dislikes_view2)
	MyInputView hateView;

	@ViewInject(R.id.gabble_layout)
	private RelativeLayout gabbleLayout;
	@ViewInject(R.id.user_gabble_text)
	private TextView gabbleContent;
	@ViewInject(R.id.gabble_count_text)
	private TextView gabbleCount;
	@ViewInject(R.id.praise_count_text)
	private TextView praiseCount;
	@ViewInject(R.id.comment_text)
	private TextView commentCount;
	@ViewInject(R.id.time_text)
	private TextView gabbleTime;

	/**
	 * Shown with a hint text only when showGabble receives no post.
	 */
	@ViewInject(R.id.gabble_none_layout)
	private TextView gabbleEmptyHint;

	/**
	 * Visible in read mode. A tap opens chat with another user, or switches between read and edit
	 * mode on one's own profile.
	 */
	@ViewInject(R.id.bottom_bar2)
	RelativeLayout bottomBar;
	@ViewInject(R.id.save_image_layout)
	private RelativeLayout saveLayout;
	@ViewInject(R.id.sex_row_layout)
	RelativeLayout sexLayout;
	@ViewInject(R.id.star_sign_bottom_text)
	TextView constellationText;

	@ViewInject(R.id.username_small_text)
	private TextView nicknameText;
	@ViewInject(R.id.age_small_text)
	TextView ageText;
	@ViewInject(R.id.sex_image)
	ImageView sexIcon;

	@ViewInject(R.id.age_view)
	MyInputView ageView;
	@ViewInject(R.id.sex_view)
	MyInputView sexView;
	@ViewInject(R.id.mood_view)
	MyInputView emotionView;
	@ViewInject(R.id.height_view2)
	MyInputView heightView;
	@ViewInject(R.id.weight_view3)
	MyInputView weightView;

	@ViewInject(R.id.label_layout)
	private RelativeLayout labelLayout;
	@ViewInject(R.id.label_flow_layout)
	private FlowLayout labelFlow;

	@ViewInject(R.id.gridview)
	private GridView albumGrid;

	@ViewInject(R.id.other_icon_image)
	private ImageView otherIconView;
	@ViewInject(R.id.small_info_text)
	private TextView otherHintText;
	@ViewInject(R.id.star_sign_layout)
	private LinearLayout starLayout;
	@ViewInject(R.id.constellation_row_layout)
	private RelativeLayout constellationLayout;
	@ViewInject(R.id.location_text)
	TextView locationText;

	/** 自己或对方 */
	UserInfoData userInfo;
	/** 主页上展示的动态 */
	ArticleInfo gabble;

	/** 相册图片列表 */
	List<AlbumModel> albumList;
	/**
	 * Wraps the same albumList object, so the list must be changed in place and followed by
	 * notifyDataSetChanged, never replaced.
	 */
	AlbumAdapter albumAdapter;
	/** 待上传的相册图片 */
	List<AlbumModel> pendingAlbums;

	/** 裁切后 新头像 */
	Bitmap newAvatar;
	/**
	 * Holds a decoded image only while onActivityResult runs and is set back to null afterwards.
	 */
	private Bitmap croppedBitmap;
	/**
	 * Name of photoFile inside photoDir, the file the camera and the crop screen write to. It is
	 * deleted whenever an activity result is not RESULT_OK.
	 */
	private String wallPhotoName = "photo_wall.jpg";
	File photoFile;
	/**
	 * Name of saveFile, which receives a copy of each cropped bitmap.
	 */
	private String saveFileName = "save.jpg";
	private File saveFile;
	/** 图片目录 */
	private File photoDir;

	/** 选择图片 */
	ActionDialog photoPicker;
	AdressDialog addressDialog;
	/** 性别 弹框 */
	GenderDialog genderDialog;
	/** 出生日期 弹框 */
	DatePickDialog birthdayDialog;
	/** 上传进度条 */
	LoadingDialog progressDialog;

	/** 标签 数组 */
	private String[] labelArray;
	/** 标签背景 颜色 数组 */
	private String[] labelColors;

	/** 星座名称 */
	private String[] constellationNames;

	/** 心情 缓存 */
	private String cachedEmotion;
	/** 职业 缓存 */
	private String cachedJob;

	/**
	 * Reused for most activities this fragment starts.
	 */
	Intent pendingIntent;
	/**
	 * An empty value means the birthday is unchanged. buildUserParams sends birthday and age only
	 * when this is non-empty and differs from the stored value.
	 */
	String birthday = "";
	/**
	 * Must hold digits, because buildUserParams parses it with Integer.parseInt. uploadAlbum also
	 * writes it to ageText when there is nothing to upload.
	 */
	String age = "0";

	private Context appContext;
	private ApiClient apiClient;
	/** 星座对比 属性 */
	private ZodiacCompatibility constellationHelper;
	
	String ageString;
	/**
	 * 0 means read mode and 1 means edit mode. setReadMode and setEditMode set it, and the bottom
	 * bar and save button test it.
	 */
	private int viewMode = 0;
	/**
	 * These three codes are matched against requestCode only when the result code is 4368, to pick
	 * which field receives the returned text.
	 */
	final int hateRequestCode = 0x0101;
	final int likesRequestCode = 0x0102;
	private final int nicknameRequestCode = 0x0103;
	private boolean uploading = false;
	/**
	 * Zero-based constellation index, equal to the server's conid minus one. It becomes -1 when a
	 * job-screen result carries no conid, and buildUserParams adds one back before sending.
	 */
	int constellationIndex = 0;
	boolean isOtherUser = false;
	private String otherUserId = "";
	/** 是否是 头像选择 true 圆图  否长图*/
	boolean isCropRound = true;
	/** 是否可以修改*/
	boolean editable = true;
	/**
	 * Comma-separated label string, shown by showLabels and compared with userInfo in
	 * buildUserParams.
	 */
	private String labels = "";
	private ObjectStore dataCache;
	private View rootView;
	@ViewInject(R.id.header_right_text)
	TextView headerText;
	/** 是否是 第一次进入界面 */
	private boolean firstLoad = true;
	/** 是否连接到网络 */
	public boolean networkAvailable = true;

	/**
	 * Returns the shown text with surrounding whitespace trimmed, so a value that differs only in
	 * spaces counts as unchanged.
	 */
	private String getInputText(MyInputView inputView) {
		return inputView.getTextView().getText().toString().trim();
	}

	/**
	 * userInputText is the stored value and must be non-null, since equals is called on it.
	 */
	private boolean isInputChanged(MyInputView inputView, String userInputText) {
		return !userInputText.equals(getInputText(inputView));
	}

	/**
	 * 头像展示
	 * @param imageView
	 * @param isRound 是否是圆图
	 * @param defaultImage 图片出错时 是否展示默认图片
	 */
	private void loadAvatar(ImageView imageView, boolean isRound,
			boolean defaultImage) {
		// A failure drawable is chosen only when defaultImage is true; otherwise 0 is passed to
		// the builder.
		int defaultImageId = 0;
		if (defaultImage) {
			defaultImageId = R.drawable.default_user_avatar;
		}
		ImageOptions imageOptions = new ImageOptions.Builder()
				.setUseMemCache(true).setCircular(isRound).setIgnoreGif(false)
				.setFailureDrawableId(defaultImageId).build();
		// Reads the avatar URL from the current userInfo, which therefore must be non-null. The
		// callback receives the same flags and view.
		x.image().bind(imageView, userInfo.getAvatar(), imageOptions,
				new AvatarLoadCallback(this, isRound, defaultImage, imageView));
	}


	/**
	 * 初始化所有view
	 */
	private void initAll() {
		// initViews must run first, because setEditMode and setReadMode use the albumAdapter it
		// creates. labelColors is loaded here, before onViewCreated calls loadUserData, which can
		// reach showLabels.
		initViews();
		setListeners();
		if (isOtherUser) {
			setReadMode();
		} else {
			setEditMode();
		}
		saveLayout.setVisibility(View.GONE);
		labelColors = getResources().getStringArray(R.array.nor_label);
	}


	private void initViews() {
		// Gives the title bar a semi-transparent background colour.
		titleBar.setBackgroundColor(appContext.getResources().getColor(R.color.view_title_back));
		titleBar.setAlpha(0.6f);
		titleText.setText(R.string.my_article);
		apiClient = new ApiClient(appContext);
		initPhotoDirs();
		photoPicker = new ActionDialog(getActivity());
		// ProfileUpdateCallback dismisses it after every save, so it must exist before the first one.
		progressDialog = new LoadingDialog(getActivity());
		// Both lists are created once here and only changed in place afterwards.
		albumList = new ArrayList<AlbumModel>();
		pendingAlbums = new ArrayList<AlbumModel>();
		albumAdapter = new AlbumAdapter(appContext, albumList);
		albumGrid.setAdapter(albumAdapter);
		// Likes and dislikes wrap to at most two lines of 60 pixels' width, with an ellipsis at
		// the end.
		hateView.getTextView().setMaxWidth(60);
		hateView.getTextView().setSingleLine(false);
		hateView.getTextView().setMaxLines(2);
		hateView.getTextView().setEllipsize(TextUtils.TruncateAt.END);
		likesView.getTextView().setMaxWidth(60);
		likesView.getTextView().setSingleLine(false);
		likesView.getTextView().setMaxLines(2);
		likesView.getTextView().setEllipsize(TextUtils.TruncateAt.END);
	}

	private void initPhotoDirs() {
		// Creates the image directory if it is absent, so the camera and crop screens can write
		// photoFile and saveFile into it.
		photoDir = new File(AppConstants.imagesDir);
		if (!photoDir.exists()) {
			photoDir.mkdirs();
		}
		photoFile = new File(photoDir.getAbsolutePath() + "/" + wallPhotoName);
		saveFile = new File(photoDir.getAbsolutePath() + "/" + saveFileName);
	}

	/**
	 * With a network connection a fresh UserInfoData replaces the old one, and three requests for
	 * info, data and album run independently. Offline, only the first load shows a toast, and on
	 * one's own profile falls back to the ObjectStore cache.
	 */
	private void loadUserData() {
		if (AppUtils.isNetworkAvailable(appContext)) {
			// userInfo is replaced before the three requests start. Each request passes its result
			// to its own callback, so they can finish in any order.
			userInfo = new UserInfoData();
			// The signed-in user's id is used for one's own profile.
			String userId = AppConstants.userId;
			if (isOtherUser) {
				userId = otherUserId;
			}
			apiClient.getUserInfoData(userId, new UserInfoLoadCallback(this));
			apiClient.getGossipInfo(userId, new ArticleInfoCallback(this));
			apiClient.getAlbumList(userId, new AlbumListCallback(this));
		} else if (firstLoad) {
			AppUtils.showToast(getResources().getString(R.string.text_no_internet));
			if (!isOtherUser) {
				loadCachedData();
			}
		}
	}

	/**
	 * Reads the keys that onDestroy writes. showUserInfo ignores a null user and showGabble shows
	 * its empty state for a null post, so an empty cache leaves the screen blank without failing.
	 */
	private void loadCachedData() {
		if (dataCache == null) {
			dataCache = ObjectStore.getInstance(getContext());
		}
		userInfo = (UserInfoData) dataCache.get("user");
		gabble = (ArticleInfo) dataCache.get("gabble");
		showUserInfo(userInfo);
		showGabble(gabble);
		List<AlbumModel> pictures = dataCache.getList("album");
		if (pictures != null) {
			albumList.clear();
			albumList.addAll(pictures);
			albumAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Each listener receives this fragment, so it can reach the views and state.
	 */
	private void setListeners() {
		ageView.setOnRightClickListener(new AgeClickListener(this));
		sexView.setOnRightClickListener(new SexClickListener(this));
		emotionView.setOnRightClickListener(new EmotionClickListener(this));
		heightView.setOnRightClickListener(new HeightClickListener(this));
		weightView.setOnRightClickListener(new WeightClickListener(this));
		occupationView.setOnRightClickListener(new OccupationClickListener(this));
		addressView.setOnRightClickListener(new AddressClickListener(this));
		hateView.setOnRightClickListener(new HateClickListener(this));
		likesView.setOnRightClickListener(new LikesClickListener(this));
		albumGrid.setOnItemClickListener(new AlbumItemClickListener(this));
		albumGrid.setOnItemLongClickListener(new AlbumItemLongClickListener(this));
	}

	@TargetApi(16)
	private void showLabels(String labels) {
		if (!"".equals(labels)) {
			labelFlow.setVisibility(View.VISIBLE);
			if (labelFlow.getChildCount() > 0) {
				labelFlow.removeAllViews();
			}
			labelArray = labels.split(",");
			for (int i = 0; i < labelArray.length; i++) {
				TextView textView = new TextView(appContext);
				textView.setText(labelArray[i]);
				textView.setTextSize(10);
				int verticalPadding = ScreenScaler.scaleDimension(5,appContext);
				int horizontalPadding = ScreenScaler.scaleDimension(15,appContext);
				textView.setPadding(horizontalPadding, verticalPadding,
						horizontalPadding, verticalPadding);
				textView.setTextColor(Color.parseColor("#FFFFFF"));
				GradientDrawable labelBackgroundShape = new GradientDrawable();
				// The colour index comes from indexOfLabel over the same split array, so it is the
				// label's first position. For "a,b,a" the colours are entries 0, 1 and 0.
				// labelColors must hold an entry for each such position.
				labelBackgroundShape.setColor(Color.parseColor(labelColors[indexOfLabel(labelArray[i])]));
				labelBackgroundShape.setCornerRadius(20);
				textView.setBackground(labelBackgroundShape);
				labelFlow.addView(textView);
			}
		}else{
			labelFlow.setVisibility(View.GONE);
		}
	}


	/**
	* 设置所有不可编辑 属性
	* @param editable 是否可以编辑
	* @param colorId 颜色
	*/
	private void setEditable(boolean editable, int colorId) {
		// Stores the flag and enables or disables the rows. The colour goes on the text views,
		// except for likes and dislikes, where it goes on the edit text.
		this.editable = editable;
		avatarBackground.setEnabled(editable);
		avatarView.setEnabled(editable);

		jobLayout.setEnabled(editable);
		ageView.getTextView().setEnabled(editable);
		emotionView.getTextView().setEnabled(editable);
		heightView.getTextView().setEnabled(editable);
		weightView.getTextView().setEnabled(editable);
		occupationView.getTextView().setEnabled(editable);
		labelLayout.setEnabled(editable);
		addressView.getTextView().setEnabled(editable);
		sexView.getTextView().setEnabled(editable);
		likesView.getTextView().setEnabled(editable);
		hateView.getTextView().setEnabled(editable);

		nicknameText.setEnabled(editable);
		ageView.getTextView().setTextColor(colorId);
		emotionView.getTextView().setTextColor(colorId);
		heightView.getTextView().setTextColor(colorId);
		weightView.getTextView().setTextColor(colorId);
		occupationView.getTextView().setTextColor(colorId);
		addressView.getTextView().setTextColor(colorId);
		likesView.getEditText().setTextColor(colorId);
		hateView.getEditText().setTextColor(colorId);
	}

	/** 可编辑模式 */
	private void setEditMode() {
		// Also makes rootView visible and puts the album adapter into add mode.
		viewMode = 1;
		bottomBar.setVisibility(View.GONE);
		rootView.setVisibility(View.VISIBLE);
		setEditable(true, appContext.getResources().getColor(R.color.wallpaper_setting_color));
		albumAdapter.setAddMode(true);
		albumAdapter.notifyDataSetChanged();
	}

	/** 只读模式 */
	private void setReadMode() {
		viewMode = 0;
		bottomBar.setVisibility(View.VISIBLE);
		setEditable(false, appContext.getResources().getColor(R.color.black_text));
		albumAdapter.setAddMode(false);
		albumAdapter.notifyDataSetChanged();

		// Read mode hides the avatar arrow, the background arrow and every row's right arrow.
		avatarArrow.setVisibility(View.GONE);
		backgroundArrow.setVisibility(View.GONE);
		ageView.getRightArrow().setVisibility(View.GONE);
		sexView.getRightArrow().setVisibility(View.GONE);
		emotionView.getRightArrow().setVisibility(View.GONE);
		heightView.getRightArrow().setVisibility(View.GONE);
		weightView.getRightArrow().setVisibility(View.GONE);
		occupationView.getRightArrow().setVisibility(View.GONE);
		addressView.getRightArrow().setVisibility(View.GONE);
		likesView.getRightArrow().setVisibility(View.GONE);
		hateView.getRightArrow().setVisibility(View.GONE);
	}

	/** 用户数据 保存，只保存自己的资料 */
	private void saveUserInfo() {
		// Called from the save button, onStop, unloadData and after an avatar crop. Because the
		// outer test needs a non-empty map, nothing is sent when no field has changed, and
		// own-profile changes go out in a single updateUserInfo call.
		Map<String, Object> params = buildUserParams();
		if (!isOtherUser && !params.isEmpty()) {
			if (params.isEmpty()) {
				uploadAlbum();
			} else if (!params.isEmpty()) {
				apiClient.updateUserInfo(params, new ProfileUpdateCallback(this));
			}
		}
	}

	/** 数据刷新 */
	final void refreshUserInfo() {
		// Always asks for the signed-in user's data, even on another user's profile. It creates
		// the client if initViews has not run yet.
		if (apiClient == null)
			apiClient = new ApiClient(getActivity());
		apiClient.getUserInfoData(AppConstants.userId, new UserInfoRefreshCallback(this));
	}

	void showGabble(ArticleInfo item) {
		// Any exception while filling the views is printed and then swallowed.
		try {
			if (item == null) {
				gabbleCount.setText("0");
				gabbleContent.setText(R.string.none_gabble);
				gabbleTime.setVisibility(View.GONE);
				gabbleEmptyHint.setVisibility(View.VISIBLE);
				gabbleEmptyHint.setText(R.string.none_gabble_detail);
				gabbleLayout.setVisibility(View.GONE);
			} else {
				gabbleLayout.setVisibility(View.VISIBLE);
				gabbleEmptyHint.setVisibility(View.GONE);
				// The counts are turned into text by string concatenation.
				gabbleCount.setText("" + item.getNums());
				gabbleContent.setText(item.getContent());
				gabbleTime.setText(item.getPublishTime());
				praiseCount.setText("" + item.getPraiseCount());
				commentCount.setText("" + item.getCommentCount());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The parameter hides the userInfo field. The star score, the own-constellation lookup and the
	 * labels read this.userInfo instead, so the two must refer to the same object, as they do in
	 * loadCachedData.
	 */
	void showUserInfo(UserInfoData userInfo) {
		if (userInfo != null) {
			if (isOtherUser) {
				titleText.setText(userInfo.getNickname());
			}
			// conid starts at 1. For example, conid 3 gives index 2. conid 0 gives -1, which is
			// stored globally before the clamp below shows the first name.
			constellationIndex = userInfo.getConid() - 1;
			AppConstants.constellationIndex = constellationIndex;
			// An age of 0 means the age is worked out from the birthday.
			if (userInfo.getAge() == 0) {
				ageString = AppUtils.getAgeFromBirthday(userInfo.getBirthday());
			} else {
				ageString = userInfo.getAge() + "";
			}
			ageText.setText(ageString);
			// A nickname longer than six characters widens the text view to a scaled 168.
			// getNickname must be non-null.
			if (userInfo.getNickname().length() > 6) {
				nicknameText.setWidth(ScreenScaler.scaleDimension(168,getContext()));
			}
			nicknameText.setText(userInfo.getNickname());

			// 1 shows male and 2 shows female. Any other value leaves the sex views unchanged.
			if (userInfo.getSex() == 1) {
				sexIcon.setImageResource(R.drawable.male_sign_icon);
				sexLayout.setBackgroundResource(R.drawable.button_4);
				sexView.getTextView().setText("男");
			} else if (userInfo.getSex() == 2) {
				sexIcon.setImageResource(R.drawable.female_sign_icon);
				sexLayout.setBackgroundResource(R.drawable.button_7);
				sexView.getTextView().setText("女");
			}
			constellationNames = getResources().getStringArray(R.array.constellation);
			if (constellationIndex < 0) {
				constellationIndex = 0;
			}
			constellationText.setText(constellationNames[constellationIndex]);

			if (isOtherUser) {
				if (constellationHelper == null) {
					constellationHelper = new ZodiacCompatibility();
				}
				constellationLayout.setVisibility(View.VISIBLE);
				// Reads the viewer's own constellation, which is saved below when one's own
				// profile is shown. It defaults to 0.
				int currentConstellation = AppUtils.getPreference(appContext, "constellation_id", Integer.valueOf(0)).intValue();
				int score = constellationHelper.getMatchScore(currentConstellation,this.userInfo.getConid() - 1);
				// starLayout must have at least five children. For a score of 3, stars 0 to 2 are
				// full and stars 3 and 4 are empty; any score of 5 or more fills all five.
				for (int i = 0; i < 5; i++) {
					ImageView imageView = (ImageView) starLayout.getChildAt(i);
					if (i < score) {
						imageView.setImageResource(R.drawable.zodiac_full_star);
					} else {
						imageView.setImageResource(R.drawable.zodiac_empty_star);
					}
				}
			} else {
				AppUtils.putPreference(getContext(), "constellation_id",Integer.valueOf(constellationIndex));
			}

			locationText.setText(userInfo.getAddress());

			ageView.getTextView().setText(ageString + "岁");
			emotionView.getTextView().setText(userInfo.getEmotion());
			heightView.getTextView().setText(userInfo.getHeight());
			weightView.getTextView().setText(userInfo.getWeight());
			occupationView.getTextView().setText(userInfo.getOccupation());
			addressView.getTextView().setText(userInfo.getAddress());
			likesView.getTextView().setText(userInfo.getLikes());
			hateView.getTextView().setText(userInfo.getHate());

			userInfo.getLongitude();
			userInfo.getLatitude();

			String avatar = AppUtils.getPreference(getActivity(), "avatarUrl", "");
			// With a URL, the background gets a square image with no default and the full view
			// gets a circular image with a default. With an empty URL, the default drawables go on
			// avatarView and the background.
			if (!"".equals(userInfo.getAvatar())) {
				loadAvatar(avatarBackground, false, false);
				loadAvatar(avatarFullView, true, true);
			} else {
				avatarView.setImageResource(R.drawable.default_user_avatar);
				avatarBackground.setImageResource(R.drawable.default_user_avatar_layer);
			}

			// Falls back to the hobby string when no labels are stored.
			if ("".equals(this.userInfo.getLabels())) {
				labels = this.userInfo.getHobby();
			} else {
				labels = this.userInfo.getLabels();
			}
			showLabels(labels);
		}
	}


	/**
	 * The dismiss listener and message are set again on every call, before the parameters are
	 * built.
	 */
	private void uploadAlbum() {
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(getActivity());
		}
		progressDialog.setOnDismissListener(new DismissListener(this));
		progressDialog.setMessage("正在上传");
		progressDialog.show();
		Map<String, Object> params = buildAlbumParams();
		// With no queued image, no request is made, and the age and constellation texts are
		// rewritten from the age and constellationIndex fields.
		if (params.isEmpty()) {
			ageText.setText(age);
			if (constellationIndex != -1) {
				constellationText.setText(constellationNames[constellationIndex]);
			}
		} else if (!params.isEmpty()
				&& params.get("img").toString().getBytes().length > 4 * 1024 * 1024) {
			progressDialog.dismiss();
			showToast("一次上传最大不能超过4MB");
		} else {
			apiClient.uploadAlbumImages(params, new UploadCallback(this));
		}
	}


	/**
	 * xUtils binds this method as the click handler of each listed view id.
	 */
	@Event(type = View.OnClickListener.class, value = {
			R.id.logo_image,
			R.id.bottom_bar2,
			R.id.save_image_layout,
			R.id.job_row_layout,
			R.id.user_avatar3_img,
			R.id.view_zoomin_img,
			R.id.user_avatar_img,
			R.id.header_right_text,
			R.id.gabble_row_layout,
			R.id.label_layout })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.label_layout:
			pendingIntent = new Intent(getActivity(), SelectLabelActivity.class);
			pendingIntent.putExtra("label", labels);
			// onActivityResult chooses its handler by the returned result code, so the label
			// screen's result code, not this request code, decides what happens.
			startActivityForResult(pendingIntent, 4369);
			break;
		case R.id.view_zoomin_img:
			// For another user, opens the image viewer with a one-item list that holds only the
			// avatar URL.
			if (isOtherUser && userInfo != null) {
				Intent intent = new Intent(getActivity(),ImageDetailsActivity.class);
				Bundle bundle = new Bundle();
				AlbumModel albumModel = new AlbumModel();
				albumModel.setImg(userInfo.getAvatar());
				List<AlbumModel> photoUrls = new ArrayList<>();
				photoUrls.add(albumModel);
				bundle.putSerializable("photoLists",(Serializable) photoUrls);
				intent.putExtras(bundle);
				startActivityForResult(intent, 0);
				getActivity().overridePendingTransition(R.anim.img_scale_in, 0);
			} else {
				if (!isOtherUser) {
					if (networkAvailable) {
						// Setting round mode before the picker sends the picked image to the crop
						// screen as a round crop, which ends as an avatar upload.
						isCropRound = true;
						photoPicker.showPhotoDialog(Uri.fromFile(photoFile));
					} else {
						AppUtils.showToast(getString(R.string.text_no_internet));
					}
				}
			}
			break;
		case R.id.user_avatar_img:
			if (networkAvailable) {
				isCropRound = true;
				photoPicker.showPhotoDialog(Uri.fromFile(photoFile));
			} else {
				AppUtils.showToast(getString(R.string.text_no_internet));
			}
			break;
		case R.id.user_avatar3_img:
			if (networkAvailable) {
				isCropRound = true;
				photoPicker.showPhotoDialog(Uri.fromFile(photoFile));
			} else {
				AppUtils.showToast(getString(R.string.text_no_internet));
			}
			break;
		case R.id.logo_image:
			onBackPressed();
			break;
		case R.id.job_row_layout:
			pendingIntent = new Intent(getActivity(), ChooseJobActivity.class);
			// Passes the current constellation index and nickname. The result code 4352 brings
			// back conid, nick and consName.
			pendingIntent.putExtra("SHOW_TYPE",ChooseJobActivity.TYPE_CONNECT);
			pendingIntent.putExtra("connid",constellationIndex);
			pendingIntent.putExtra("nick", nicknameText.getText());
			startActivityForResult(pendingIntent, 4352);
			break;
		case R.id.bottom_bar2:
			if (isOtherUser) {
				Intent intent = new Intent(getActivity(), ChatActivity.class);
				intent.putExtra("userId", otherUserId);
				intent.putExtra("chatType", EaseConstant.CHATTYPE_SINGLE);
				startActivity(intent);
			} else {
				if (viewMode == 0) {
					setEditMode();
				} else {
					setReadMode();
				}
			}
			break;
		case R.id.gabble_row_layout:
			if (gabble != null) {
				pendingIntent = new Intent(getActivity(), BrowserActivity.class);
				// The detail URL carries the signed-in user's id and the post's gid as query
				// parameters.
				String intentUrl = ApiUrls.gossipDetailsUrl
						+ "auid=" + AppConstants.userId
						+ "&gid=" + this.gabble.getGid();
				pendingIntent.putExtra("IntentURL", intentUrl);
				pendingIntent.putExtra("SHOW_MODEL","ONE_PAGE");
				startActivityForResult(pendingIntent, 0);
			}
			break;
		case R.id.save_image_layout:
			// In read mode the first tap only switches to edit mode. In edit mode the button is
			// disabled before saving, and nothing is sent without a network.
			if (viewMode == 0) {
				setEditMode();
			} else {
				if (!AppUtils.isNetworkAvailable(getActivity())) {
					showToast(getString(R.string.text_no_internet));
				} else {
					saveLayout.setEnabled(false);
					saveUserInfo();
				}
			}
			break;
		case R.id.header_right_text:
			if (isOtherUser) {
				pendingIntent = new Intent(getActivity(), ReportActivity.class);
				pendingIntent.putExtra("B_TYPE", 3);
				pendingIntent.putExtra("B_ID", otherUserId);
				startActivityForResult(pendingIntent, 4356);
			} else {
				pendingIntent = new Intent(getActivity(), SettingActivity.class);
				startActivityForResult(pendingIntent,0);
			}
			break;
		default:
			break;
		}
	}

	/** 标签在数组中的位置，找不到时为 0 */
	private int indexOfLabel(String label) {
		// Returns the first index whose entry equals the label, or 0 when none does. For
		// ["x","y"], "y" gives 1 and "z" gives 0.
		for (int i = 0; i < labelArray.length; i++) {
			if (label.equals(labelArray[i])) {
				return i;
			}
		}
		return 0;
	}


	/** 用户数据 保存 参数 */
	private Map<String, Object> buildUserParams() {
		// ConcurrentHashMap rejects null values, so any put with a null value, such as a null
		// labels string, throws a NullPointerException. Each key is added only when the shown
		// value differs from userInfo.
		Map<String, Object> params = new ConcurrentHashMap<>();
		if (userInfo != null) {
			if (newAvatar != null) {
				try {
					// Once newAvatar is set, the Base64 avatar is included in the map; an encoding
					// failure only leaves the key out.
					params.put("avatar",Base64Codec.encodeBitmap(newAvatar)); 
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (!nicknameText.getText().toString().equals(userInfo.getNickname())) {
				params.put("nickname", nicknameText.getText().toString());
			}

			// Both conditions are needed: an empty birthday means no change. age is sent along
			// with it as an int.
			if (!"".equals(birthday) && !("" + userInfo.getBirthday()).equals(birthday)) {
				params.put("birthday", birthday);
				params.put("age", Integer.parseInt(age));
			}
			int gender;
			// Any text other than 男 counts as 2. For example, a stored sex of 0 with a blank row
			// sends sex=2.
			if (sexView.getTextView().getText().equals("男")) {
				gender = 1;
			} else {
				gender = 2;
			}
			if (userInfo.getSex() != gender) {
				params.put("sex", gender);
			}
			if (isInputChanged(emotionView, userInfo.getEmotion())) {
				params.put("emotion", getInputText(emotionView));
			}
			if (isInputChanged(heightView, userInfo.getHeight())) {
				params.put("height", getInputText(heightView));
			}
			if (isInputChanged(weightView, userInfo.getWeight())) {
				params.put("weight", getInputText(weightView));
			}
			if (isInputChanged(occupationView, userInfo.getOccupation())) {
				params.put("occupation", getInputText(occupationView));
			}
			if (!labels.equals(userInfo.getLabels())) {
				params.put("labels", labels);
			}
			if (isInputChanged(addressView, userInfo.getAddress())) {
				params.put("address", getInputText(addressView));
			}
			if (!likesView.getTextView().getText().toString().trim()
					.equals(userInfo.getLikes())) {
				params.put("likes", likesView.getTextView().getText().toString().trim());
			}
			if (!hateView.getTextView().getText().toString().trim()
					.equals(userInfo.getHate())) {
				params.put("hate", hateView.getTextView().getText()
						.toString().trim());
			}

			// -1 means no choice was returned. For example, index 4 with a stored conid of 5 sends
			// nothing.
			if (constellationIndex != -1) {
				if ((constellationIndex + 1) != userInfo.getConid()) {
					params.put("conid", constellationIndex + 1);
				}
			}
		}
		return params;
	}


	private Map<String, Object> buildAlbumParams() {
		// Only queued entries marked as added are encoded. Their Base64 strings are joined with
		// commas, and an image that fails to encode is skipped. No added image gives an empty map.
		Map<String, Object> params = new ConcurrentHashMap<>();
		String pictures = "";
		for (int i = 0; i < pendingAlbums.size(); i++) {
			AlbumModel albumModel = pendingAlbums.get(i);
			if (albumModel.getIsAdd()) {
				Bitmap bitmap = albumModel.getBitmap();
				try {
					if (pictures.length() == 0) {
						pictures = pictures + Base64Codec.encodeBitmap(bitmap);
					} else {
						pictures = pictures + "," + Base64Codec.encodeBitmap(bitmap);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		if (!pictures.equals("")) {
			params.put("img", pictures);
		}
		return params;
	}

	final void showToast(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	/** 返回上一页 */
	final void onBackPressed() {
		getActivity().onBackPressed();
	}

	private void loadCachedChoices() {
		// The literal "null" is the default that means no choice was cached.
		cachedEmotion = AppUtils.getPreference(getActivity(), "emotions","null");
		if (!cachedEmotion.equals("null")) {
			emotionView.getTextView().setText(cachedEmotion);
		}

		cachedJob = AppUtils.getPreference(getActivity(), "job", "null");
		if (!cachedJob.equals("null")) {
			occupationView.getTextView().setText(cachedJob);
		}
	}
	
	@Override
	protected void loadData() {
		// The network flag is refreshed before each load, because the avatar tap handlers test it.
		networkAvailable = AppUtils.isNetworkAvailable(getActivity());
		loadUserData();
		// Clearing firstLoad after the first call limits the offline toast and the cache fallback
		// to one time, and allows unloadData to save.
		if (firstLoad) {
			firstLoad = false;
		}
		if (!isOtherUser) {
			setEditMode();
		}
	}

	/**
	 * 保存之前 未保存的数据
	 */
	@Override
	protected void unloadData() {
		super.unloadData();
		// Nothing is saved if loadData has never run.
		if (!firstLoad) {
			saveUserInfo();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Each case here reads extras, so data must be non-null for these result codes. These
		// codes differ from RESULT_OK, which is -1, so a result handled here also reaches the
		// final else branch and deletes photoFile.
		switch (resultCode) {
		case 4358:
			if (!"".equals(data.getStringExtra("result"))) {
				heightView.getTextView().setText(data.getStringExtra("result"));
			}
			break;
		case 4359:
			if (!"".equals(data.getStringExtra("result"))) {
				weightView.getTextView().setText(data.getStringExtra("result"));
			}
			break;
		case 4369:
			labels = data.getStringExtra("result");
			showLabels(labels);
			break;
		case 4357:
			loadCachedChoices();
			break;
		case 4360:
			loadCachedChoices();
			break;
		case 4352:
			// A missing conid becomes -1, which buildUserParams treats as no change.
			constellationIndex = data.getIntExtra("conid", -1);
			String nick = data.getStringExtra("nick");
			String consName = data.getStringExtra("consName");
			if (!TextUtils.isEmpty(nick)) {
				nicknameText.setText(nick);
			}
			if (!TextUtils.isEmpty(consName)) {
				constellationText.setText(consName);
			}
			break;
		// The result code 4368 is shared by three screens, so requestCode decides which view gets
		// the text.
		case 4368:
			if (requestCode == hateRequestCode) {
				hateView.getTextView().setText(data.getStringExtra("result"));
			} else if(requestCode == likesRequestCode) {
				likesView.getTextView().setText(data.getStringExtra("result"));
			} else if (requestCode == nicknameRequestCode) {
				nicknameText.setText(data.getStringExtra("result"));
			}
			break;
		case 4356:
			showToast(data.getStringExtra("message"));
			break;
		default:
			break;
		}

		if (resultCode == Activity.RESULT_OK) {
			// 2047 is the crop screen's result, written to photoFile. The image is decoded within
			// 800×800 bounds and copied to saveFile. In round mode it becomes newAvatar and is
			// saved right away.
			if (requestCode == 2047) {
				photoPicker.dismiss();
				String srcPath = photoFile.getAbsolutePath();
				croppedBitmap = BitmapUtils.decodeSampledBitmap(srcPath, 800, 800);
				BitmapUtils.saveBitmap(saveFile, croppedBitmap, false, 0);
				if (isCropRound) { // 上传头像
					if (progressDialog == null) {
						progressDialog = new LoadingDialog(getContext());
					}
					progressDialog.setMessage("正在上传");
					progressDialog.show();
					avatarBackground.setImageBitmap(croppedBitmap);
					avatarFullView.setVisibility(View.GONE);
					avatarView.setVisibility(View.VISIBLE);
					avatarView.setImageBitmap(croppedBitmap);
					newAvatar = croppedBitmap;
					saveUserInfo();
				}
				croppedBitmap = null;
			} else if (requestCode == 2048) {
				// 2048 is a gallery pick. For an album photo the image is decoded at screen size,
				// scaled to 720×1280, rotated by its EXIF angle, queued and uploaded. In round
				// mode it goes to the crop screen first.
				if (data != null && !isCropRound) {
					Bitmap bitmap, thumbBit;
					int phone_width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
					int phone_height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
					thumbBit = BitmapUtils.decodeSampledBitmap(photoPicker.getRealPathFromUri(data.getData()), phone_width, phone_height);
					bitmap = BitmapUtils.scaleBitmap(thumbBit, 720, 1280, true);
					if (BitmapUtils.readPictureDegree(photoPicker.getRealPathFromUri(data.getData())) != 0) {
						bitmap = BitmapUtils.rotateBitmap(BitmapUtils.readPictureDegree(photoPicker.getRealPathFromUri(data.getData())), bitmap);
					}
					AlbumModel albumModel = new AlbumModel();
					albumModel.setBitmap(bitmap);
					albumModel.setIsAdd(true);
					pendingAlbums.add(albumModel);
					croppedBitmap = null;
					photoPicker.dismiss();
					uploadAlbum();
				} else if (data != null) {
					pendingIntent = new Intent(getActivity(),CropImageActivity.class);
					pendingIntent.putExtra("imagePath", photoFile.getAbsolutePath());
					pendingIntent.putExtra("realPath",photoPicker.getRealPathFromUri(data.getData()));
					pendingIntent.putExtra("isRound", isCropRound);
					startActivityForResult(pendingIntent, 2047);
				}
			} else if (requestCode == 2049) {
				// 2049 is a camera capture written to photoFile. It follows the same album or crop
				// paths as a gallery pick.
				if (!isCropRound) {
					Bitmap bitmap = null, thumbBit = null;
					int phone_width = getActivity().getWindowManager()
							.getDefaultDisplay().getWidth();
					int phone_height = getActivity().getWindowManager()
							.getDefaultDisplay().getHeight();
					String sourcePath = photoFile.getAbsolutePath();
					thumbBit = BitmapUtils.decodeSampledBitmap(sourcePath,
							phone_width, phone_height);
					bitmap = BitmapUtils.scaleBitmap(thumbBit, 720, 1280, true);

					if (BitmapUtils.readPictureDegree(sourcePath) != 0) {
						bitmap = BitmapUtils.rotateBitmap(BitmapUtils.readPictureDegree(sourcePath), bitmap);
					}

					AlbumModel albumModel = new AlbumModel();
					albumModel.setBitmap(bitmap);
					albumModel.setIsAdd(true);
					pendingAlbums.add(albumModel);
					croppedBitmap = null;
					photoPicker.dismiss();
					uploadAlbum();
				} else {
					Intent cropIntent = new Intent(getActivity(), CropImageActivity.class)
							.putExtra("imagePath", photoFile.getAbsolutePath()).putExtra("isRound", isCropRound);
					startActivityForResult(cropIntent, 2047);
				}
			}
		} else {
			// Any result other than RESULT_OK discards the temporary photo file.
			if (photoFile != null) {
				if (photoFile.exists()) {
					photoFile.delete();
				}
			}
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Stored in onAttach, which runs before onCreateView, so every view set-up step can use
		// it.
		this.appContext = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = x.view().inject(this, inflater, container);
		// getArguments() must be non-null. An empty id, or one equal to the signed-in user's id, means
		// the fragment shows one's own profile.
		otherUserId = getArguments().getString("OtherUserId");
		headerText.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(otherUserId)
				|| AppConstants.userId.equals(otherUserId)) {
			headerText.setText(getResources().getString(R.string.action_setting));
			// Inside the main menu, the back logo and the top shadow are hidden.
			if (getActivity() instanceof MainMenuActivity) {
				titleLogo.setVisibility(View.GONE);
				rootView.findViewById(R.id.view_shadow_top).setVisibility(View.GONE);
			}
		} else {
			// Another user's profile shows the report action, a chat hint and the bottom chat bar.
			isOtherUser = true;
			headerText.setText(getResources().getString(R.string.action_report));
			otherIconView.setImageResource(R.drawable.chat_red_icon);
			otherHintText.setText(getResources().getString(R.string.small_red_see_other_avatar));
			bottomBar.setVisibility(View.VISIBLE);
		}
		return rootView;
	}

	/**
	 * Persists one's own last loaded profile, post and album so that loadCachedData can show them
	 * when offline. Another user's profile is not kept, since the keys are shared.
	 */
	@Override
	public void onDestroy() {
		if (!isOtherUser) {
			if (dataCache == null) {
				dataCache = ObjectStore.getInstance(getContext());
			}
			if (userInfo != null) {
				dataCache.remove("user");
			}
			dataCache.put("user", userInfo);
			if (gabble != null) {
				dataCache.remove("gabble");
				dataCache.put("gabble", gabble);
			}
			if (albumList != null) {
				dataCache.remove("album");
				dataCache.putList("album", albumList);
			}
		}
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Saves each time the fragment stops. With no changes, no request is sent.
		saveUserInfo();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The layout is scaled to the screen before initAll and the first data load.
		ScreenScaler.scaleViewTree(view.findViewById(R.id.container_layout), ScreenScaler.getScaleFactor(getActivity()), 0);
		initAll();
		// Data is loaded here and again in loadData each time the fragment becomes visible.
		loadUserData();
	}
	

}
