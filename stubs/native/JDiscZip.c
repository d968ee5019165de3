/*
 * Stand-in for JDiscZip.dll, the JNI glue behind com.bradania.util.JDiscZip (the Windows zip
 * libraries dzip32.dll and dunzip32.dll it calls cannot be had here; the build makes them empty
 * libraries). Not the original: each native method hands the work on to Debian's zip / unzip
 * and returns their exit status as JDiscZip's status code. Built by the pom (antrun, gcc) into
 * the class-path resource com/bradania/report/JDiscZip.dll, where FileUtil.loadDLL finds it.
 *
 * Lists of files are separated by blanks; a name holding blanks goes in double quotes. Zip
 * stores names without their folders. "*.*" means every file, as on Windows.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <fcntl.h>
#include <unistd.h>
#include <sys/wait.h>

#define MAX_ARGS 1024

/* Runs argv[0] with its input from /dev/null and returns its exit status (127: not run). */
static int run(char **argv) {
	int status;
	pid_t pid = fork();
	if (pid == 0) {
		int fd = open("/dev/null", O_RDONLY);
		if (fd >= 0) dup2(fd, 0);
		execvp(argv[0], argv);
		_exit(127);
	}
	if (pid < 0 || waitpid(pid, &status, 0) < 0) return 127;
	return WIFEXITED(status) ? WEXITSTATUS(status) : 127;
}

/* Splits list (changed in place) into argv from argc on; returns the new argc. */
static int split(char *list, char **argv, int argc) {
	char *p = list;
	while (p != NULL && *p != '\0' && argc < MAX_ARGS - 4) {
		char *start, *out;
		while (*p == ' ' || *p == '\t') p++;
		if (*p == '\0') break;
		start = out = p;
		while (*p != '\0' && *p != ' ' && *p != '\t') {
			if (*p == '"') {
				p++;
				while (*p != '\0' && *p != '"') *out++ = *p++;
				if (*p == '"') p++;
			} else {
				*out++ = *p++;
			}
		}
		if (*p != '\0') p++;
		*out = '\0';
		argv[argc++] = strcmp(start, "*.*") == 0 ? "*" : start;
	}
	return argc;
}

static char *copy(JNIEnv *env, jstring s) {
	const char *c;
	char *r;
	if (s == NULL) return NULL;
	c = (*env)->GetStringUTFChars(env, s, NULL);
	if (c == NULL) return NULL;
	r = strdup(c);
	(*env)->ReleaseStringUTFChars(env, s, c);
	return r;
}

JNIEXPORT jint JNICALL Java_com_bradania_util_JDiscZip_jDiscZip(JNIEnv *env, jobject self,
		jstring archiveFile, jstring filesToZip, jstring passWord, jint lf2crlf) {
	char *argv[MAX_ARGS];
	char *archive = copy(env, archiveFile), *files = copy(env, filesToZip), *pw = copy(env, passWord);
	int argc = 0, status;

	argv[argc++] = "zip";
	argv[argc++] = "-q";
	argv[argc++] = "-j";
	if (lf2crlf != 0) argv[argc++] = "-l";
	if (pw != NULL && *pw != '\0') {
		argv[argc++] = "-P";
		argv[argc++] = pw;
	}
	argv[argc++] = archive != NULL ? archive : "";
	argc = split(files, argv, argc);
	argv[argc] = NULL;
	status = run(argv);

	free(archive);
	free(files);
	free(pw);
	return status;
}

/* unzip's exit status as JDiscZip's "uz_" code. */
static int unzipCode(int status) {
	switch (status) {
	case 51: return 2;	/* unexpected end of zip file */
	case 80: return 48;	/* user cancelled */
	case 81: return 42;	/* unknown compression method */
	case 82: return 44;	/* bad or missing password */
	default: return status;
	}
}

JNIEXPORT jint JNICALL Java_com_bradania_util_JDiscZip_jDiscUZip(JNIEnv *env, jobject self,
		jstring archiveFile, jstring filesToExtract, jstring passWord, jstring extractToPath) {
	char *argv[MAX_ARGS];
	char *archive = copy(env, archiveFile), *files = copy(env, filesToExtract);
	char *pw = copy(env, passWord), *dest = copy(env, extractToPath);
	int argc = 0, status;

	/* A password is always given (empty if none), so unzip never asks for one. The archive is
	 * tested first, so a wrong password extracts nothing. */
	argv[argc++] = "unzip";
	argv[argc++] = "-tqq";
	argv[argc++] = "-P";
	argv[argc++] = pw != NULL ? pw : "";
	argv[argc++] = archive != NULL ? archive : "";
	argc = split(files, argv, argc);
	argv[argc] = NULL;
	status = run(argv);
	if (status == 0) {
		argv[1] = "-qo";
		if (dest != NULL && *dest != '\0') {
			argv[argc++] = "-d";
			argv[argc++] = dest;
			argv[argc] = NULL;
		}
		status = run(argv);
	}

	free(archive);
	free(files);
	free(pw);
	free(dest);
	return unzipCode(status);
}
