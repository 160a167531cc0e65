package com.tencent.qcloud.meet_tim.uikit.modules.chat.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the panels shown under the chat input.
 */
public class BaseInputFragment extends Fragment {
}
