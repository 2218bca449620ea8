/*
 * Implements the discussion service on top of three collaborators: DiscussionOperations stores
 * discussions, UserOperations resolves usernames to users, and MediaService holds avatar images.
 * Most changing methods follow the same path. They load the discussion through ofDiscussion,
 * change the domain object in memory, store the whole object with discussionOps.store, and then
 * hand a DiscussionEvent to the current listener through fire. Because fire runs the listener
 * asynchronously, the event is sent only after the store call returns, and listener failures never
 * reach the caller. Read methods map domain objects to API views through DiscussionServiceHelper.
 * Avatar generation downloads member avatars, combines them with DiscussionAvatarHelper, uploads
 * the result and records in the profile which members contributed.
 */
package io.milemex.usercenter.engine;

import static io.milemex.usercenter.engine.DiscussionServiceHelper.toDiscussionDetail;
import static io.milemex.usercenter.engine.DiscussionServiceHelper.toDiscussionRecord;

import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import io.atworkcommons.logging.Loggers;
import io.milemex.mediastorage.api.DownloadRequest;
import io.milemex.mediastorage.api.MediaService;
import io.milemex.mediastorage.api.StatRequest;
import io.milemex.mediastorage.api.StatResult;
import io.milemex.mediastorage.api.UploadRequest;
import io.milemex.mediastorage.api.UploadResult;
import io.milemex.usercenter.api.DiscussionAvatarGenerateRequest;
import io.milemex.usercenter.api.DiscussionCreateRequest;
import io.milemex.usercenter.api.DiscussionDetail;
import io.milemex.usercenter.api.DiscussionDetailRequest;
import io.milemex.usercenter.api.DiscussionDismissRequest;
import io.milemex.usercenter.api.DiscussionGetRequest;
import io.milemex.usercenter.api.DiscussionJoinRequest;
import io.milemex.usercenter.api.DiscussionLeaveRequest;
import io.milemex.usercenter.api.DiscussionListRequest;
import io.milemex.usercenter.api.DiscussionMemberKickRequest;
import io.milemex.usercenter.api.DiscussionMemberLackAQuorumException;
import io.milemex.usercenter.api.DiscussionMemberNotFoundException;
import io.milemex.usercenter.api.DiscussionMemberSettingsResetRequest;
import io.milemex.usercenter.api.DiscussionMemberVerifyRequest;
import io.milemex.usercenter.api.DiscussionNotFoundException;
import io.milemex.usercenter.api.DiscussionOpsNotSupportedException;
import io.milemex.usercenter.api.DiscussionOpsVerifyRequest;
import io.milemex.usercenter.api.DiscussionProfileResetRequest;
import io.milemex.usercenter.api.DiscussionRecord;
import io.milemex.usercenter.api.DiscussionRecordList;
import io.milemex.usercenter.api.DiscussionService;
import io.milemex.usercenter.api.DiscussionSettingsResetRequest;
import io.milemex.usercenter.api.MemberDiscussionDetailListRequest;
import io.milemex.usercenter.api.MemberDiscussionListRequest;
import io.milemex.usercenter.domain.Discussion;
import io.milemex.usercenter.domain.Discussion.Type;
import io.milemex.usercenter.domain.DiscussionList;
import io.milemex.usercenter.domain.DiscussionMember;
import io.milemex.usercenter.domain.DiscussionMemberSettings;
import io.milemex.usercenter.domain.DiscussionProfile;
import io.milemex.usercenter.domain.DiscussionSettings;
import io.milemex.usercenter.domain.QDiscussion;
import io.milemex.usercenter.domain.User;
import io.milemex.usercenter.spi.DiscussionOperations;
import io.milemex.usercenter.spi.UserOperations;
import io.milemex.usercenter.spi.event.DiscussionEvent;
import io.milemex.usercenter.spi.event.DiscussionListener;

import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.StringUtils;
import org.dayatang.utils.Assert;

public final class DiscussionServiceImpl implements DiscussionService {
	/**
	 * Content type and file-name suffix for every generated discussion avatar uploaded by
	 * avatar(DiscussionAvatarGenerateRequest).
	 */
	private final static String IMAGE_TYPE = "image/jpeg";
	private final static String IMAGE_SUFFIX = ".jpeg";

	private final UserOperations userOps;
	private final DiscussionOperations discussionOps;
	private final MediaService mediaService;
	/**
	 * Starts as a no-op lambda, so fire can always call onEvent without a null check before
	 * setDiscussionListener is called.
	 */
	private DiscussionListener discussionListener = (event) -> {};
	
	public DiscussionServiceImpl(UserOperations userOps, DiscussionOperations 
			discussionOps, MediaService mediaService) {
		this.userOps = userOps;
		this.discussionOps = discussionOps;
		this.mediaService = mediaService;
	}
	
	@Override
	public DiscussionRecord get(DiscussionGetRequest request) {
		Assert.notNull(request, "request must not be null.");

		// If an operator is given and is not a member, the same not-found exception as for a
		// missing discussion is thrown, so non-members cannot tell the two cases apart. A blank
		// operator skips the membership check.
		Discussion discussion = ofDiscussion(request.tenantId(), request.discussionId());
		if (!StringUtils.isBlank(request.operator()) &&
			!discussion.memberOf(request.operator()).isPresent()) {
			throw new DiscussionNotFoundException();
		}

		return toDiscussionRecord(discussion);
	}

	@Override
	public DiscussionRecordList list(DiscussionListRequest request) {
		Assert.notNull(request, "request must not be null.");
		
		// Paging and keyword filtering are passed straight through to the query, and doCounting
		// decides whether the store is asked for a total count; totalCount is then taken from the
		// returned list.
		QDiscussion query = QDiscussion.tenantId(request.tenantId())
									 .kw(request.kw())
									 .skip(request.skip())
									 .limit(request.limit())
									 .doCounting(request.doCounting())
									 .build();
		
		DiscussionList discussionList = discussionOps.list(query);
		
		return new DiscussionRecordList(discussionList.totalCount(), discussionList.stream()
															  .map(e -> toDiscussionRecord(e))
															  .collect(Collectors.toList()));
	}
	
	/**
	 * Shared lookup used by nearly every public method; it turns an empty Optional into
	 * DiscussionNotFoundException, so callers can rely on a non-null Discussion.
	 */
	private Discussion ofDiscussion(String tenantId, String discussionId) {
		Optional<Discussion> opt = discussionOps.ofId(tenantId, discussionId);
		if(!opt.isPresent()) {
			throw new DiscussionNotFoundException();
		}
		return opt.get();
	}

	@Override
	public DiscussionDetail getDetail(DiscussionDetailRequest request) {
		Assert.notNull(request, "request must not be null.");

		// Same visibility rule as get, but returns the detail view instead of the record.
		Discussion discussion = ofDiscussion(request.tenantId(), request.discussionId());
		if (!StringUtils.isBlank(request.operator()) &&
			!discussion.memberOf(request.operator()).isPresent()) {
			throw new DiscussionNotFoundException();
		}

		return toDiscussionDetail(discussion);
	}

	@Override
	public DiscussionDetail create(DiscussionCreateRequest request) {
		Assert.notNull(request, "request must not be null.");

		//add operator as default member
		if(!StringUtils.isBlank(request.operator()) &&
				!request.members().contains(request.operator())) {
			request.members().add(request.operator());
		}
		//Validation rules. at least 3 members.(include operator)
		memberCheck(request);

		Type type = ofType(request);
		// Throws DiscussionMemberNotFoundException before anything is stored if any requested
		// username cannot be resolved.
		List<DiscussionMember> members = ofMembers(request.tenantId(), request.members());
		DiscussionProfile profile = DiscussionProfile.newBuilder()
				.name(request.name())
				.intro(request.intro())
				.moreInfo(request.moreInfo())
				.build();
		DiscussionSettings settings = DiscussionSettings.DEFAULT();
		// The operator becomes the only admin of the new discussion.
		List<String> admins = Lists.newArrayList(request.operator());
		Discussion discussion = Discussion.newBuilder(type)
				.id(request.id())
				.tenantId(request.tenantId())
				.members(members)
				.admins(admins)
				.profile(profile)
				.settings(settings)
				.build();
		// Stored before the event is fired, so listeners can load the new discussion.
		discussionOps.store(discussion);

		//system discussion
		if(Type.SYSTEM == type) {
			return toDiscussionDetail(discussion);
		}

		fire(discussionListener, aCreatedEventWith(discussion, request.operator(), request.deviceId())
			.moreInfo(request.moreInfo()));
		return toDiscussionDetail(discussion);
	}

	/**
	 * Matches the request type against SYSTEM ignoring case; any other value, including null,
	 * yields USER.
	 */
	private Type ofType(DiscussionCreateRequest request) {
		if(isSystem(request.type())) {
			return Type.SYSTEM;
		}
		return Type.USER;
	}

	//Validation rules. at least 3 members.(include operator)
	private void memberCheck(DiscussionCreateRequest request) {
		// The three-member minimum applies only to non-system discussions.
		if(!isSystem(request.type()) && request.members().size() < 3) {
			throw new DiscussionMemberLackAQuorumException();
		}
	}
	
	private boolean isSystem(String type) {
		return StringUtils.equalsIgnoreCase(Type.SYSTEM.name(), type);
	}

	private List<DiscussionMember> ofMembers(String tenantId, List<String> members) {
		// Compares the resolved count with the requested count, so even one unknown username fails
		// the whole call. Each member starts with its user's profile nickname as its discussion
		// nickname.
		List<User> users = userOps.ofUsernames(tenantId, members);
		if (users.size() != members.size()) {
			throw new DiscussionMemberNotFoundException();
		}

		List<DiscussionMember> discussionMembers = Lists.newArrayList();
		users.stream().forEach(it -> {
			DiscussionMemberSettings settings = DiscussionMemberSettings.newBuilder().nickname(it.profile().nickname()).build();
			discussionMembers.add(DiscussionMember.newBuilder()
					.username(it.credentials().username())
                    .settings(settings)
                    .build());
		});

		return discussionMembers;
	}

	private DiscussionEvent aCreatedEventWith(Discussion discussion, String operator, String deviceId) {
		return DiscussionEvent.of(DiscussionEvent.Type.CREATED, discussion, operator, deviceId, discussion.members());
	}

	/**
	 * runAsync without an executor uses the shared common pool, and the returned future is
	 * discarded. A listener exception is therefore neither rethrown nor logged here, and two
	 * events fired in a row are not guaranteed to be handled in order.
	 */
	private void fire(DiscussionListener discussionListener, DiscussionEvent aEvent) {
		CompletableFuture.runAsync(() -> discussionListener.onEvent(aEvent));
	}

	@Override
	public void resetProfile(DiscussionProfileResetRequest request) {
		Assert.notNull(request, "request must not be null.");
		Loggers.me().info(this.getClass(), "resetProfile with parameter {} ", request);

		Discussion discussion = ofDiscussion(request.tenantId(), request.discussionId());

		// Every profile field is replaced from the request, so a field the caller leaves unset is
		// not carried over from the old profile.
		DiscussionProfile profile = DiscussionProfile.newBuilder()
				.name(request.name())
				.notice(request.notice())
				.avatar(request.avatar())
				.intro(request.intro())
				.moreInfo(request.moreInfo())
				.build();

        // A copy of the old profile is kept so that the name and avatar can be compared after the
        // new profile replaces it.
        DiscussionProfile bak = discussion.profile().toBuilder().build();
		discussion.profile(profile);
		discussionOps.store(discussion);

		//Name has changed.
		if(!StringUtils.equalsIgnoreCase(bak.name(), request.name())) {
			fire(discussionListener, aNameChangedEventWith(discussion, request.operator(), request.deviceId())
				.moreInfo("name", request.name()));
			return;
		}

		//avatar has changed
		if(!StringUtils.equalsIgnoreCase(bak.avatar(), request.avatar())) {
			fire(discussionListener, aProfileChangedEventWith(discussion, request.operator(), request.deviceId())
				.moreInfo("avatar", request.avatar()));
			return;
		}

		// Neither the name nor the avatar changed, so a plain PROFILE_CHANGED is fired without
		// moreInfo.
		fire(discussionListener, aProfileChangedEventWith(discussion, request.operator(), request.deviceId()));
	}

	private DiscussionEvent aProfileChangedEventWith(Discussion discussion, String operator, String deviceId) {
		return DiscussionEvent.of(DiscussionEvent.Type.PROFILE_CHANGED, discussion, operator, deviceId);
	}

	private DiscussionEvent aAvatarChangedEventWith(Discussion discussion, String operator, String deviceId) {
		return DiscussionEvent.of(DiscussionEvent.Type.AVATAR_CHANGED, discussion, operator, deviceId);
	}

	//{moreInfo:{name:{}}}
	private DiscussionEvent aNameChangedEventWith(Discussion discussion, String operator, String deviceId) {
		return DiscussionEvent.of(DiscussionEvent.Type.NAME_CHANGED, discussion, operator, deviceId);
	}

	@Override
	public void resetSettings(DiscussionSettingsResetRequest request) {
		Loggers.me().info(this.getClass(), "resetSettings with parameter {} ", request);

		Discussion discussion = ofDiscussion(request.tenantId(), request.discussionId());

		// The settings are replaced wholesale from the request, and DiscussionSettings.DEFAULT is
		// not consulted here.
		DiscussionSettings settings = DiscussionSettings.newBuilder()
				.showNickname(request.showNickname())
				.moreSettings(request.moreSettings())
				.build();

		discussion.settings(settings);
		discussionOps.store(discussion);

		fire(discussionListener, aSettingsChangedEventWith(discussion, request.operator(), request.deviceId()));
	}

	private DiscussionEvent aSettingsChangedEventWith(Discussion discussion, String operator, String deviceId) {
		return DiscussionEvent.of(DiscussionEvent.Type.SETTINGS_CHANGED, discussion, operator, deviceId);
	}

	@Override
	public void join(DiscussionJoinRequest request) {
		Discussion discussion = ofDiscussion(request.tenantId(), request.discussionId());
		// Resolution fails for any unknown username. An empty result returns without storing or
		// firing, and the event carries only the members added by this call.
		List<DiscussionMember> members = ofMembers(request.tenantId(), request.members());
		if(members.isEmpty()) {
			return;
		}
		discussion.addMembers(members);
		discussionOps.store(discussion);

		fire(discussionListener, aMembersJoinedEventWith(discussion,
			request.operator(), request.deviceId(), members)
			.moreInfo(request.moreInfo()));
	}

	private DiscussionEvent aMembersJoinedEventWith(
			Discussion discussion, String operator, String deviceId,
			List<DiscussionMember> members) {
		return DiscussionEvent.of(DiscussionEvent.Type.MEMBER_JOINED, discussion, operator, deviceId, members);
	}

	private DiscussionEvent aMembersKickedEventWith(
			Discussion discussion, String operator, String deviceId,
			List<DiscussionMember> members) {
		return DiscussionEvent.of(DiscussionEvent.Type.MEMBER_KICKED, discussion, operator, deviceId, members);
	}

	//moreInfo : {"owner":username}
	private DiscussionEvent aMembersLeavedEventWith(
			Discussion discussion, String operator, String deviceId, Map<String, String> moreInfo) {
		return DiscussionEvent.of(DiscussionEvent.Type.MEMBER_LEAVED, discussion, operator, deviceId).moreInfo(moreInfo);
	}

	@Override
	public void kick(DiscussionMemberKickRequest request) {
		Assert.notNull(request, "request must not be null.");

		Discussion discussion = ofDiscussion(request.tenantId(), request.discussionId());

		// Refuses the kick if any target is an admin. This check runs before the operator is
		// dropped from the list, so an operator who lists themselves and is an admin is also
		// rejected. The operator's own admin rights are not checked here; verifyOps checks them
		// for MEMBER_KICK.
		List<DiscussionMember> admins = discussion.adminsOf(request.members());
		if (!admins.isEmpty()) {
			throw new DiscussionOpsNotSupportedException("21303");
		}

		// Changes the caller's list so that operators never kick themselves. membersOf then drops
		// names that are not current members; if none remain, nothing is stored and no event
		// fires.
		request.members().remove(request.operator());
		List<DiscussionMember> members = discussion.membersOf(request.members());
		if(members.isEmpty()) {
			return;
		}
		discussion.removeMembers(members);
		discussionOps.store(discussion);
		fire(discussionListener, aMembersKickedEventWith(discussion, request.operator(), 
				request.deviceId(), members));
	}

	@Override
	public void leave(DiscussionLeaveRequest request) {
		Assert.notNull(request, "request must not be null.");
		
		Discussion discussion = ofDiscussion(request.tenantId(), request.discussionId());
		
		// Admin status is read before removal so that the hand-over below still knows the leaver
		// was an admin.
		Optional<DiscussionMember> adminOpt = discussion.adminOf(request.operator());
		Optional<DiscussionMember> memberOpt = discussion.memberOf(request.operator());
		if(!memberOpt.isPresent()) {
			throw new DiscussionMemberNotFoundException();
		}
		
		//If the operator is the last member, the discussion is dismissed.
		if(discussion.members().size() == 1 && !discussion.isSystem()) {
			dismiss(new DiscussionDismissRequest(request.tenantId(), request.discussionId(), 
					request.operator()));
			return;
		}
		
		// Removal comes before voteAdmins so the leaving admin cannot be elected again.
		discussion.removeMembers(ImmutableList.of(memberOpt.get()));
		Map<String, String> moreInfo = Maps.newHashMap();
		if(adminOpt.isPresent()) {
			DiscussionMember newAdmin = voteAdmins(discussion, adminOpt.get());
			if(newAdmin != null) {
				moreInfo.put("owner", newAdmin.username());
			}
		}
		
		// The request's moreInfo is merged after the elected owner, so a caller-supplied "owner"
		// key replaces the elected username in the event.
		moreInfo.putAll(request.moreInfo());
		discussionOps.store(discussion);
		fire(discussionListener, aMembersLeavedEventWith(discussion, request.operator(), 
				request.deviceId(), moreInfo));
	}

	//Select the member who joined earliest as the new group administrator
	private DiscussionMember voteAdmins(Discussion discussion, DiscussionMember admin) {
		if(discussion.members().isEmpty() || discussion.isSystem()) {
			return null;
		}

		long time = discussion.members().get(0).joinTime();
		DiscussionMember newAdmin = discussion.members().get(0);
		for(DiscussionMember member : discussion.members()) {
			if(member.joinTime() < time) {
				time = member.joinTime();
				newAdmin = member;
			}
		}
		discussion.removeAdmins(Lists.newArrayList(admin));
		discussion.addAdmins(Lists.newArrayList(newAdmin));
		return newAdmin;
	}

	@Override
	public void dismiss(DiscussionDismissRequest request) {
		Discussion discussion = ofDiscussion(request.tenantId(), request.discussionId());
		// The member list passed to the event comes from the object loaded before removal, so
		// listeners get every member at the moment of dismissal.
		discussionOps.remove(discussion);
		fire(discussionListener, aDismissedEventWith(discussion, request.operator(), 
				request.deviceId(), discussion.members()));
	}

	private DiscussionEvent aDismissedEventWith(Discussion discussion, String operator, String deviceId, 
			List<DiscussionMember> members) {
		return DiscussionEvent.of(DiscussionEvent.Type.DISMISSED, discussion, operator, deviceId, members);
	}

	@Override
	public void resetMemberSettings(DiscussionMemberSettingsResetRequest request) {
		Assert.notNull(request, "request must not be null.");
		// Only the operator's own member settings can be changed. They are replaced wholesale,
		// stored, and no event is fired.
		Discussion discussion = ofDiscussion(request.tenantId(), request.discussionId());
		
		Optional<DiscussionMember> memberOpt = discussion.memberOf(request.operator());
		if(!memberOpt.isPresent()) {
			throw new DiscussionMemberNotFoundException();
		}
		DiscussionMember member = memberOpt.get();
		
		DiscussionMemberSettings settings = DiscussionMemberSettings.newBuilder()
				.nickname(request.nickname())
				.moreSettings(request.moreSettings())
				.build();
		
		member.settings(settings);
		discussionOps.store(discussion);
	}

	@Override
	public List<DiscussionRecord> listMemberDiscussion(MemberDiscussionListRequest request) {
		// Both list methods use the same store query and differ only in whether records or details
		// are built.
		List<Discussion> discussions = discussionOps.listDiscussions(request.tenantId(), request.member());
		return discussions.stream().map(DiscussionServiceHelper::toDiscussionRecord).collect(Collectors.toList());
	}

	@Override
	public List<DiscussionDetail> listMemberDiscussionDetails(MemberDiscussionDetailListRequest request) {
		List<Discussion> discussions = discussionOps.listDiscussions(request.tenantId(), request.member());
		return discussions.stream().map(DiscussionServiceHelper::toDiscussionDetail).collect(Collectors.toList());
	}

	@Override
	public void verifyMember(DiscussionMemberVerifyRequest request) {
		// Returns normally when the member belongs to the discussion and throws otherwise; nothing
		// is changed.
		Discussion discussion = ofDiscussion(request.tenantId(), request.discussionId());
		Optional<DiscussionMember> memberOpt = discussion.memberOf(request.member());
		if(!memberOpt.isPresent()) {
			throw new DiscussionMemberNotFoundException();
		}
	}

	@Override
	public void verifyOps(DiscussionOpsVerifyRequest request) {
		Assert.notNull(request, "request must not be null.");
		
		Discussion discussion = ofDiscussion(request.tenantId(), request.discussionId());
		// System discussions reject every operation type, before the switch is reached.
		if(discussion.isSystem()) {
			throw new DiscussionOpsNotSupportedException("21303");
		}
		switch (request.ops()) {
		    // Kick, profile reset and dismiss require the operator to be an admin.
		    case MEMBER_KICK:
		    case RESET_PROFILE:
		    case DISMISS:
			    if(!discussion.adminOf(request.operator()).isPresent()) {
				    throw new DiscussionOpsNotSupportedException("21303");
			    }
			    break;
		    // Adding members requires only that the operator already be a member.
		    case MEMBER_JOIN:
			    if(!discussion.memberOf(request.operator()).isPresent()) {
				    throw new DiscussionMemberNotFoundException();
			    }
			    break;
		    // Every other operation type passes without a check.
		    default:
			    break;
		}
	}

	@Override
	public DiscussionRecord avatar(DiscussionAvatarGenerateRequest request) {
		Discussion discussion = ofDiscussion(request.tenantId(), request.discussionId());

		List<String> members = discussion.members().stream().map(DiscussionMember::username)
				.collect(Collectors.toList());
		// A discussion with no members keeps its current avatar, and nothing is uploaded or
		// stored.
		if(members.isEmpty()) {
			return toDiscussionRecord(discussion);
		}

		AvatarDto dto = avatar(discussion, members);
		// The file name adds the current time in milliseconds to the discussion name, so names
		// differ between runs, and the largest long is passed as the expiry.
		UploadRequest uploadRequest = UploadRequest.newBuilder()
				.name(discussion.profile().name() + System.currentTimeMillis() + IMAGE_SUFFIX)
				.contentType(IMAGE_TYPE)
				.expireAfterMillis(Long.MAX_VALUE)
				.stream(new ByteArrayInputStream(dto.avatar))
				.build();
		UploadResult result = mediaService.upload(uploadRequest);

		// toBuilder keeps the other profile fields. AVATAR_MEMBERS gets the comma-joined usernames
		// from AvatarDto.toString, and AVATAR_REFRESH_TIME gets the time of this update.
		discussion.profile(discussion.profile().toBuilder()
				.avatar(result.mediaId())
                .moreInfo(DiscussionProfile.AVATAR_MEMBERS, dto.toString())
				.moreInfo(DiscussionProfile.AVATAR_REFRESH_TIME, String.valueOf(System.currentTimeMillis()))
				.build()
		);

		discussionOps.store(discussion);

		// The request carries no operator here, so the discussion id fills both the operator and
		// device id of the event.
		fire(discussionListener, aProfileChangedEventWith(discussion,
				discussion.id(), discussion.id()).moreInfo("avatar", result.mediaId()));

		return toDiscussionRecord(discussion);
	}

	private AvatarDto avatar(Discussion discussion, List<String> members) {
		List<User> users = discussionOps.memberAvatars(discussion.tenantId(), members);
		// With one user or none, the default image is used and no usernames are recorded, so
		// AVATAR_MEMBERS is stored as an empty string.
		if(users.size() <= 1) {
			Loggers.me().info(this.getClass(), "return default discussion avatar.");
			return new AvatarDto(DiscussionAvatarHelper.ofDefaultImage());
		}

		List<Image> images = Lists.newArrayList();
		List<String> usernames = Lists.newArrayList();
		for(User user : users) {
			String avatar = user.profile().avatar();
			// Members without an avatar are skipped and do not count toward the limit.
			if(StringUtils.isBlank(avatar)) {
				continue;
			}
			// The cap counts only images actually collected, not users examined.
			if(images.size() >= DiscussionProfile.MAX_AVATAR_SIZE) {
				break;
			}

			StatResult result = mediaService.stat(new StatRequest(avatar));
			// Avatars for which stat returns null are skipped without being downloaded.
			if(result == null) {
				continue;
			}

			try {
				// Image and username are appended together in the callback, so both lists stay in
				// the same order and length.
				mediaService.download(new DownloadRequest(avatar), (name, contentType, blob, moreInfo) -> {
					images.add(ImageIO.read(new ByteArrayInputStream(blob)));
					usernames.add(user.credentials().username());
				});
			} catch (Exception e) {
				// A failed download or decode is logged and that member is skipped; the remaining
				// members are still tried.
				Loggers.me().warn(this.getClass(), "get member avatar occur a error", e);
			}
		}
		return new AvatarDto(DiscussionAvatarHelper.generate(images), usernames);
	}

	/**
	 * Carries the combined image bytes and the usernames whose avatars went into it. usernames
	 * defaults to an empty list for the default-image case.
	 */
	static class AvatarDto {
		List<String> usernames = Collections.EMPTY_LIST;
		byte[] avatar;

		public AvatarDto(byte[] avatar) {
			this.avatar = avatar;
		}

		public AvatarDto(byte[] avatar, List<String> usernames) {
			this.avatar = avatar;
			this.usernames = usernames;
		}

		@Override
		public String toString() {
			// Produces the value stored under AVATAR_MEMBERS: [alice, bob] becomes "alice,bob".
			// Because every space is removed, a username containing spaces loses them.
			return usernames.toString().replace("[", "").replace("]", "").replaceAll(" *", "");
		}
	}

	/**
	 * Reads AVATAR_MEMBERS back into a list, trimming parts and dropping empty ones: "alice,bob"
	 * gives [alice, bob], and a blank value gives an empty list.
	 */
	private List<String> avatarMembers(Discussion discussion) {
		String str = discussion.profile().moreInfo(DiscussionProfile.AVATAR_MEMBERS);
		if(StringUtils.isBlank(str)) {
			return Collections.EMPTY_LIST;
		}

		return Splitter.on(",").trimResults().omitEmptyStrings().splitToList(str);
	}

	/**
	 * Replaces the listener for later calls. Events already passed to fire keep the listener that
	 * was current when they were fired, because fire receives it as an argument.
	 */
	public void setDiscussionListener(DiscussionListener discussionListener) {
		Assert.notNull(discussionListener, "discussionListener must not be null.");
		
		this.discussionListener = discussionListener;
	}

}
