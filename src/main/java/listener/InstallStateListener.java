package listener;

import install.InstallStateUpdatedListener;

/** The home's in-app update progress listener; it receives a Play InstallState. */
public interface InstallStateListener extends InstallStateUpdatedListener {
}
