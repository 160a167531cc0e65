/*
 * A comment whose replies nest in childCommentList as further CommentEntity values, which is null
 * when absent; isOpen is the only mutable field.
 */
package com.galrilix.meet.mvvm.bean

data class CommentEntity(
        val articleContent: String,
        val articleId: Long,
        val createTime: String,
        val dicussId: Long,
        val fromId: Long,
        val headPortrait: Any,
        val isLike: Int,
        val likeCount: Int,
        val nickName: String,
        val replyCount: Int,
        var isOpen: Boolean,
        val childCommentList: List<CommentEntity>?
)
