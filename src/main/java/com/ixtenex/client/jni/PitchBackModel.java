package com.ixtenex.client.jni;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of analysing an audio file: the pitch of each voiced frame and the onsets, both in
 * time order.
 */
public class PitchBackModel {
    public List<LGPPitchModel> pitchModels = new ArrayList<>();
    public List<LGPOnsetModel> onsetModels = new ArrayList<>();

    public List<LGPPitchModel> getPitchModels() {
        return pitchModels;
    }

    public List<LGPOnsetModel> getOnsetModels() {
        return onsetModels;
    }
}
